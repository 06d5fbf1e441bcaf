package com.dalrinex.m.mdrmlibrary_for_flutter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrinex.m.wrapsody.crypto.Obfuscator;
import com.dalrinex.m.wrapsody.drm.DRMCertInfoForFileOpen;
import com.dalrinex.m.wrapsody.drm.MDRMReadHandleLongFileHandleMode;
import com.dalrinex.m.wrapsody.drm.MDRMReadHandleMemoryMode;
import com.dalrinex.m.wrapsody.drm.MDRMWriteHandle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MdrmlibraryForFlutterPluginTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private static final String TEXT = "Quarterly report";
    private FlutterEngine engine;
    private File drm, plain;
    private byte[] licence;

    /** A DRM file of TEXT for alice/pw (type 2, info "report.docx", rights 3), made by the server stand-in. */
    @Before
    public void setUp() throws Exception {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        plain = tmp.newFile("report.txt");
        drm = new File(tmp.getRoot(), "report.drm");
        File lic = new File(tmp.getRoot(), "licence");
        Files.write(plain.toPath(), TEXT.getBytes(UTF_8));
        run(System.getProperty("java.library.path") + "/mdrm-wrap", plain.getPath(), drm.getPath(), lic.getPath(),
                "alice", "pw", "2", "report.docx", "3");
        licence = Files.readAllBytes(lic.toPath());
    }

    private void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        assertEquals(out, 0, p.waitFor());
    }

    private Object call(String method, Object... keysAndValues) {
        HashMap<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        Object[] answer = {"no answer"};
        engine.getDartExecutor().invoke("com.dalrinex.m.mDRMLibrary", method, args, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            @Override public void error(String code, String message, Object details) { answer[0] = "error " + code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        });
        return answer[0];
    }

    private Object open(String method, String path, String password) {
        return call(method, "filePath", path, "licenseData", licence, "toBeSigned", new byte[0],
                "privateKey", new byte[0], "licenseCert", new byte[0], "userId", "alice", "deviceId", "dev",
                "password", password);
    }

    @Test
    public void identity() {
        UUID.fromString((String) call("getDeviceId"));
        assertTrue(((String) call("getIpAddress")).matches("|\\d+(\\.\\d+){3}"));
    }

    @Test
    public void keysAndCertificates() throws Exception {
        keytool("-genkeypair", "-alias", "ca", "-dname", "CN=CA", "-ext", "bc:c", "-keyalg", "EC", "-validity", "30");
        keytool("-genkeypair", "-alias", "dev", "-dname", "CN=dev", "-keyalg", "EC");
        keytool("-certreq", "-alias", "dev", "-file", "dev.csr");
        keytool("-gencert", "-alias", "ca", "-infile", "dev.csr", "-outfile", "dev.cer", "-validity", "30");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(new File(tmp.getRoot(), "ks.p12")), "secret".toCharArray());
        byte[] ca = ks.getCertificate("ca").getEncoded(), dev = Files.readAllBytes(new File(tmp.getRoot(), "dev.cer").toPath());
        byte[] key = ks.getKey("dev", "secret".toCharArray()).getEncoded();

        byte[] protectedKey = (byte[]) call("encodePrivateKey", "privateKey", key, "deviceId", "d1", "password", "pw");
        assertTrue(protectedKey.length > key.length && !Arrays.equals(key, Arrays.copyOf(protectedKey, key.length)));
        byte[] sealed = (byte[]) call("secureEncodeCertificate", "certificate", dev, "deviceId", "d1");
        assertEquals(Base64.getEncoder().encodeToString(dev), call("decryptCertificate", "certificate", sealed, "deviceId", "d1"));
        assertArrayEquals(dev, (byte[]) call("getEncodedCertData", "certData", sealed, "deviceId", "d1"));
        assertNull(call("getEncodedCertData", "certData", sealed, "deviceId", "d2"));
        X509Certificate x = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(dev));
        byte[] ski = x.getExtensionValue("2.5.29.14"); // OCTET STRING around the OCTET STRING of the id
        assertArrayEquals(Arrays.copyOfRange(ski, 4, ski.length),
                (byte[]) call("getSubjectKeyId", "encodedData", sealed, "deviceId", "d1"));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(dev), (byte[]) call("digestMessage", "message", dev));

        Object licenseH = call("secureDecodeCertificate", "certificate", sealed, "deviceId", "d1");
        Object caH = call("decodeCertificate", "certificate", ca), devH = call("decodeCertificate", "certificate", dev);
        assertNotEquals(-1L, licenseH);
        assertEquals(true, call("verifyCertificate", "caCert", caH, "deviceCert", devH, "licenseCert", licenseH));
        assertEquals(false, call("verifyCertificate", "caCert", devH, "deviceCert", devH, "licenseCert", licenseH));
        assertEquals(true, call("validateCertDuration", "certificate", devH, "duration", 1));
        assertEquals(false, call("validateCertDuration", "certificate", devH, "duration", 365));
        assertNull(call("releaseCertificate", "decodedCert", devH));
        assertEquals(false, call("validateCertDuration", "certificate", devH, "duration", 1));
    }

    private void keytool(String... args) throws Exception {
        String[] store = {System.getProperty("java.home") + "/bin/keytool", "-keystore", "ks.p12", "-storepass", "secret"};
        String[] command = Arrays.copyOf(store, store.length + args.length);
        System.arraycopy(args, 0, command, store.length, args.length);
        run(command);
    }

    @Test
    public void obfuscationAndSha1() throws Exception {
        String text = "Caf\u00e9 \uc57d\uad00";
        String encoded = (String) call("encodeObfuscator", "rawData", text);
        assertTrue(encoded.contains("////"));
        assertEquals(text, call("decodeObfuscator", "rawData", encoded));
        assertEquals(text, Obfuscator.INSTANCE.decrypt(encoded.getBytes(UTF_8)));
        assertEquals(text, call("decodeObfuscator", "rawData", Obfuscator.INSTANCE.encrypt(text.getBytes(UTF_8))));
        assertEquals("plain text", call("decodeObfuscator", "rawData", "plain text"));

        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), call("sha1", "rawData", text));
    }

    @Test
    public void drmHeaders() throws Exception {
        assertEquals("report.docx", call("getDRMHeaderInfo", "filePath", drm.getPath()));
        assertEquals(2, call("getDRMHeaderType", "filePath", drm.getPath()));
        byte[] header = Arrays.copyOf(Files.readAllBytes(drm.toPath()), 16 + "report.docx".length());
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(header)),
                call("getHeaderMDInfo", "filePath", drm.getPath()));

        assertEquals(-1, call("getDRMHeaderType", "filePath", plain.getPath()));
        assertNull(call("getDRMHeaderInfo", "filePath", plain.getPath()));
        assertNull(call("getHeaderMDInfo", "filePath", plain.getPath()));
    }

    @Test
    public void rights() {
        Object rights = call("loadRights", "license", licence, "toBeSigned", new byte[0], "licenseCert", new byte[0],
                "deviceId", "dev".getBytes(UTF_8));
        assertEquals(true, call("hasRights", "rights", rights, "required", 1));
        assertEquals(true, call("hasRights", "rights", rights, "required", 3));
        assertEquals(false, call("hasRights", "rights", rights, "required", 4));
        assertNull(call("releaseRights", "rights", rights));
        assertEquals(false, call("hasRights", "rights", rights, "required", 1));
    }

    @Test
    public void content() {
        assertEquals(TEXT.length(), open("getOriginalFileSize", drm.getPath(), "pw"));
        assertArrayEquals(TEXT.getBytes(UTF_8), (byte[]) open("decodeDocument", drm.getPath(), "pw"));
        assertNull(open("decodeDocument", drm.getPath(), "wrong"));
        assertNull(open("decodeDocument", plain.getPath(), "pw"));
        assertEquals("error DRM", call("decodeDocument", "filePath", 42));
    }

    /** What the secure viewer does on saving: a write handle makes a new DRM file that the same credentials open. */
    @Test
    public void savingWritesANewDrmFile() {
        DRMCertInfoForFileOpen info = new DRMCertInfoForFileOpen("alice", "pw", "dev", drm.getPath(), "report.docx",
                licence, new byte[0], new byte[0], new byte[0]);
        String saved = new File(tmp.getRoot(), "saved.drm").getPath();
        MDRMWriteHandle writer = new MDRMWriteHandle(drm.getPath(), saved, info);
        writer.write("Yearly".getBytes(UTF_8));
        writer.write(" report".getBytes(UTF_8));
        writer.seek(0);
        writer.write("N".getBytes(UTF_8));
        writer.close();
        MDRMReadHandleMemoryMode reader = new MDRMReadHandleMemoryMode(saved, info);
        byte[] buf = new byte[reader.getLength()];
        reader.read(buf);
        assertEquals("Nearly report", new String(buf, UTF_8));
        assertEquals(buf.length, new MDRMReadHandleLongFileHandleMode(saved, info).getLength());
        assertEquals("report.docx", call("getDRMHeaderInfo", "filePath", saved));
    }
}
