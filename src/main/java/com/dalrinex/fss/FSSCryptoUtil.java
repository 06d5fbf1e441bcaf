package com.dalrinex.fss;

import android.util.Base64;

import com.dalrinex.m.wrapsody.crypto.Obfuscator;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * Stored files and request bodies use the app's obfuscator format (base64 shkey + base64 RC4
 * text); policies are checked with an RSA signature.
 */
final class FSSCryptoUtil {

    static String encrypt(byte[] data) throws FSSInternalException {
        try {
            return Obfuscator.INSTANCE.encrypt(data);
        } catch (GeneralSecurityException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.NotSupportAlgorithm, "FSSCryptoUtil.encrypt", e);
        }
    }

    static String decrypt(byte[] data) throws FSSInternalException {
        try {
            return Obfuscator.INSTANCE.decrypt(data);
        } catch (GeneralSecurityException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.NotSupportAlgorithm, "FSSCryptoUtil.decrypt", e);
        }
    }

    /**
     * Checks a base64 SHA256withRSA signature over the UTF-8 text with the key of a PEM X.509
     * certificate. A missing signature or certificate is not valid; one that can't be read throws.
     */
    static boolean verifyRSAData(String signatureValue, String signedText, String cert) throws FSSInternalException {
        if (signatureValue == null || cert == null) {
            return false;
        }
        try {
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(cert.getBytes(StandardCharsets.UTF_8)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(certificate.getPublicKey());
            signature.update(signedText.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(signatureValue, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.InvalidSavedPolicy, "verifyRSAData", e);
        }
    }

    static byte[] hash(String algorithm, byte[] data) throws FSSInternalException {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.NotSupportAlgorithm, algorithm, e);
        }
    }
}
