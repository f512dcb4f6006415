package data.source

/**
 * Random access to a publication's bytes, local or remote.
 */
interface DataSource {
    /** Bytes from start (inclusive) to end (exclusive). */
    fun readChunk(start: Long, end: Long): ByteArray

    fun getSize(): Long
}
