package cipher

/** Takes the bytes of a stream in order, e.g. to encrypt them as they are written. */
interface Writer {
    fun write(data: ByteArray, size: Int)

    /** Makes the writer of a stream that starts at the given byte offset. */
    interface Factory {
        fun withOffset(offset: Long): Writer
    }
}
