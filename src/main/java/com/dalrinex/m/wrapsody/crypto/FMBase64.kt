/*
 * Converts between the Base64 form of an eight-byte shkey and its lowercase hex string, in both
 * directions.
 */
package com.dalrinex.m.wrapsody.crypto

import android.util.Base64

object FMBase64 {
    fun decodeShkey(data: ByteArray): String {
        val decodedData = Base64.decode(data, Base64.NO_WRAP)
        var str = ""
        for (i in decodedData.indices) {
            // %02x prints a Byte unsigned, so -1 becomes "ff".
            str += String.format("%02x", decodedData[i])
        }
        return str
    }

    fun encodeShkey(shkey: String): String {
        val hexStringList: List<String> = shkey.chunked(2)
        val byteData: ByteArray = ByteArray(8)

        for ((i, obj) in hexStringList.withIndex()) {
            // More than 16 hex digits overflow the array and throw; fewer leave trailing zero
            // bytes.
            byteData[i] = obj.toLong(16).toByte()
        }
        return Base64.encodeToString(byteData, Base64.NO_WRAP)
    }
}
