/*
 * Encrypts text under a random key descriptor carried in front of the result. encrypt picks an id,
 * builds its shkey, derives the RC4 key, and returns the Base64 shkey followed by the Base64
 * ciphertext. decrypt splits the input at character 12 and undoes each step with the same key
 * derivation.
 */
package com.dalrinex.m.wrapsody.crypto

import android.util.Base64

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

import kotlin.random.Random

object Obfuscator {
    // The first 12 bytes hold the Base64 shkey, the rest is the Base64 RC4 ciphertext.
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun decrypt(data: ByteArray): String {
        // Eight bytes encode to exactly 12 Base64 characters (one '=' pad), so the prefix always
        // has this length; shorter input throws.
        val shhex = FMBase64.decodeShkey(data.copyOfRange(0, 12))
        val key = CipherRC4.generateKey(shhex)
        val secretKeySpec = SecretKeySpec(key, "RC4")
        val encrypted = Base64.decode(data, 12, data.size - 12, Base64.NO_WRAP)
        // The plaintext is decoded as UTF-8, so only UTF-8 input to encrypt comes back unchanged.
        val text = CipherRC4.rc4DecryptWithKey(secretKeySpec, encrypted).toString(Charsets.UTF_8)
        return text
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun encrypt(data: ByteArray) : String {
        // The upper bound is exclusive, so ids run from 1 to 253.
        val randomId = Random.nextInt(1, 254)
        val shkey = CipherRC4.getShkey(randomId.toLong())
        val shkeyEnc = FMBase64.encodeShkey(shkey)
        val key = CipherRC4.generateKey(shkey)
        val secretKeySpec = SecretKeySpec(key, "RC4")
        val encrypted = Base64.encodeToString(CipherRC4.rc4EncryptWithKey(secretKeySpec, data), Base64.NO_WRAP)
        // shkeyEnc is always 12 characters, which is the split point decrypt depends on.
        return shkeyEnc + encrypted
    }
}
