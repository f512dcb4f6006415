package com.telnetro.core.io

/**
 * A source of bytes that can be read at any offset, such as a publication file. The reading
 * engine and the zip resource providers fetch it in chunks.
 */
interface RandomAccessDataSource {
    /** Total number of bytes. */
    val size: Long

    /** Returns the bytes from [start] (inclusive) to [end] (exclusive). */
    fun fetchChunk(start: Long, end: Long): ByteArray
}
