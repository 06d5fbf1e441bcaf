package com.dalrinex.fss;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.dalrinex.fss.config.FMGData;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * FMG data made here: a policy signed as FMGPolicy checks it, user info, and a self-signed licence certificate; and a
 * screenshot as the phone takes one.
 */
public final class FSSTestData {
    static final String USER_INFO = "{\"userId\":\"u100\",\"userName\":\"Kim\",\"email\":\"kim@example.com\",\"deptName\":\"Audit\"}";
    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private static PrivateKey key;
    static String cert;

    /** An RSA key and certificate made once with the JDK's keytool. */
    private static synchronized void makeKey() throws Exception {
        if (key != null) return;
        File store = File.createTempFile("fss", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "fmg",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=FMG Test", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret").inheritIO().start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) { keyStore.load(in, "secret".toCharArray()); }
        key = (PrivateKey) keyStore.getKey("fmg", "secret".toCharArray());
        cert = "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(keyStore.getCertificate("fmg").getEncoded(), Base64.DEFAULT)
                + "-----END CERTIFICATE-----\n";
    }

    /** A policy with the given sections, signed over the text before its SIGNATURE. */
    public static String policy(String sections) throws Exception {
        makeKey();
        String signed = "<POLICY version=\"2.6\" revision=\"1\">" + sections;
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return signed + "<SIGNATURE><ID>fmg</ID><VALUE>" + Base64.encodeToString(signature.sign(), Base64.NO_WRAP) + "</VALUE></SIGNATURE></POLICY>";
    }

    public static String textWatermark(String position, String align, String angle, String transparency, String text) {
        return "<WATERMARK type=\"text\" position=\"" + position + "\" align=\"" + align + "\" angle=\"" + angle + "\" transparency=\""
                + transparency + "\" encoding=\"base64\">" + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "</WATERMARK>";
    }

    static String imageWatermark(String position, String align, String transparency, String digest) {
        return "<WATERMARK type=\"image\" position=\"" + position + "\" align=\"" + align + "\" transparency=\"" + transparency
                + "\" size=\"50\" imagetype=\"png\"><IMAGEDATA encoding=\"base64\">" + PNG + "</IMAGEDATA><DIGEST><ALGORITHM>SHA-1</ALGORITHM>"
                + "<VALUE encoding=\"base64\">" + digest + "</VALUE></DIGEST></WATERMARK>";
    }

    /** A policy's log sections: the log server's URL, and capture logs (usage and image) switched on or off. */
    public static String logSections(String url, boolean logsOn) {
        return "<URL><FLAS_USAGE_URL>" + url + "</FLAS_USAGE_URL><FLAS_USAGE_VERSION>1.2</FLAS_USAGE_VERSION></URL>"
                + "<SCREENCAPTURE prevent=\"off\" usage-log-enable=\"" + logsOn + "\" image-log-enable=\"" + logsOn + "\" image-log-quality=\"50\"/>";
    }

    /** A screenshot as the phone takes one: the image saved in the media store's Pictures/Screenshots, and announced. */
    public static void takeScreenshot(Context context) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_" + System.nanoTime() + ".png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        Uri image = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(image)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        context.getContentResolver().notifyChange(image, null);
    }

    public static FMGData fmgData(String policy) throws Exception {
        makeKey();
        return new FMGData(policy, USER_INFO, cert);
    }
}
