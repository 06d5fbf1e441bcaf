package com.dalrinex.m.wrapsody.drm

interface MDRMReadHandle {
    fun copy(): MDRMReadHandle
    fun read(buffer: ByteArray): Int
    fun seek(position: Long)
    /**
     * Returns an int length, although seek accepts a long position.
     */
    val length: Int
    fun close()
    val filePath: String
}
