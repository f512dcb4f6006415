package app.crypto

/**
 * Takes the bytes of a stream chunk by chunk and transforms them in place (decrypts them), keeping
 * its position in the stream.
 */
interface ChunkSink {
    /**
     * Transforms [len] bytes of [data], starting at [bytePosition] of the array, in place.
     */
    fun write(bytePosition: Int, data: ByteArray, len: Int)

    /**
     * Makes a sink for a stream read from [bytePositionStart] on.
     */
    interface Factory {
        fun create(bytePositionStart: Long): ChunkSink
    }
}
