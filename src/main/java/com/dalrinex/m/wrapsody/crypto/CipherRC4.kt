/*
 * Derives RC4 keys from an eight-byte hex "shkey" and runs RC4 over byte arrays with them.
 * getShkey turns an integer id into a 16-hex-digit shkey, getId reads the id back out, and
 * generateKey puts that id through a fixed format string into md5Hash to get a 16-byte key. Each
 * RC4 call builds its own Cipher, so the calls share no cipher state.
 */
package com.dalrinex.m.wrapsody.crypto

import java.security.InvalidKeyException
import java.security.Key
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object CipherRC4 {
    val MD5_MD_SIZE = 16
    val MAX_MD_SIZE = 64
    val SALT_LEN = 8

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * RC4 is a stream cipher, so the output is as long as data.
     */
    fun rc4EncryptWithKey(key: Key, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RC4")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(data)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * RC4 decryption applies the same keystream as encryption, so this differs from
     * rc4EncryptWithKey only in the mode.
     */
    fun rc4DecryptWithKey(key: Key, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RC4")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(data)
    }

    // The key is the MD5 of a string built from the id and a fixed byte sequence.
    @Throws(NoSuchAlgorithmException::class)
    fun generateKey(shkey: String): ByteArray {
        // toInt keeps the low 32 bits, and %02x pads to at least two digits, so id 5 prints as
        // "+05+" and larger ids print more digits.
        val id: Int = getId(shkey).toInt()
        val part1 = String.format("+%02x+%02x%02x%02x%02x%02x%02x%02x%02x+",
            id, 'S'.toInt(), '"'.toInt(), 0xee, 'Y'.toInt(), 'w'.toInt(), 'a'.toInt(), 'A'.toInt(), 0xa3)
        return md5Hash(part1)
    }

    // Reads bytes 4..7 of the hex shkey as a little-endian value and inverts it against 0xffffffff.
    fun getId(shkey: String): Long {
        // Needs at least 16 hex digits, or parts[7] throws; parts 0..3 are ignored. Example:
        // "fffffffffaffffff" gives 0xfffffffa, and 4294967295 minus that is 5.
        val parts = shkey.chunked(2)
        return 4294967295L - (parts[4].toLong(16) or (parts[7].toLong(16) shl 24 or (parts[6].toLong(16) shl 16) or (parts[5].toLong(16) shl 8)))
    }

    fun getShkey(id: Long): String {
        // Example: id 5 gives inverse 0xfffffffa, whose bytes are stored low first as fa, ff, ff,
        // ff.
        var inverseId: Long = 4294967295L - id
        val shkeyList: ArrayList<Byte> = ArrayList<Byte>()
        for (i in 0..7) {
            val byte = (inverseId and 0xffL).toByte()
            shkeyList.add(byte)
            inverseId = inverseId shr 8
        }

        // The first four bytes are a fixed ff that getId ignores, and the low-first order lets
        // getId's little-endian read restore the inverse; %02x prints each Byte unsigned.
        return String.format("%02x%02x%02x%02x%02x%02x%02x%02x", 0xff, 0xff, 0xff, 0xff, shkeyList[0], shkeyList[1], shkeyList[2], shkeyList[3])
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Hash(str: String): ByteArray {
        val diList = str.toByteArray()
        val buf = ByteArray(8)
        // Eight zero bytes follow the string in the digest, so removing them would change every
        // derived key.
        val ucbuf = diList + buf
        return MessageDigest.getInstance("MD5").digest(ucbuf)
    }
}
