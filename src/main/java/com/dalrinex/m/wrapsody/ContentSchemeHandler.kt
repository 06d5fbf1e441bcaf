/*
 * Turns a content Uri into a file Uri by copying the content into a file in the app's external
 * cache directory. contentSchemeToFileScheme first picks a name with getFileName, then opens the
 * provider's stream and hands it to streamToFile. streamToFile writes the copy and returns the
 * File whose path the new Uri carries.
 */
package com.dalrinex.m.wrapsody

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File
import java.io.InputStream

class ContentSchemeHandler {
    @SuppressLint("Range")
    private fun getFileName(uri: Uri, context: Context): String {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            cursor.use {
                if (it == null) return@use

                if (it.moveToFirst()) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        // Fallback for non-content Uris or a missing display name: the last segment of uri.path,
        // so /docs/a.pdf gives a.pdf. If the Uri has no path, the !! throws.
        if (result == null) {
            result = uri.path
            val cut: Int = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }

        return result!!
    }

    private fun streamToFile(fileName: String, stream: InputStream?, context: Context) : File {
        // Keep only the last path segment so a provider-supplied name cannot leave the cache directory
        val file = File(context.externalCacheDir.toString(), File(fileName).name)

        file.deleteOnExit()

        // A null stream still creates or truncates the file, leaving it empty. use closes both
        // streams even if copyTo throws.
        file.outputStream().use { output -> stream?.use { it.copyTo(output) } }
        return file
    }

    fun contentSchemeToFileScheme(uri: Uri, context: Context): Uri {
        val fileName = getFileName(uri, context)
        val inputStream = context.contentResolver.openInputStream(uri)

        val file = streamToFile(fileName, inputStream, context)
        return Uri.Builder().scheme("file").path(file.path).build()
    }
}
