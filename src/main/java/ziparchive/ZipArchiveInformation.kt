package ziparchive

/**
 * What the reading system needs to read a ZIP archive (an EPUB) in place: the archive's entries,
 * the chunks it is fetched in, and the header that identifies it (the hash of a byte range of one
 * chunk). It is stored with a downloaded book (ZipArchiveInformationEnvelope) and checked against
 * the file before the file is read (BaseZipResourceProvider.create).
 */
data class ZipArchiveInformation(
    val chunks: List<ZipChunk>,
    val entries: List<ZipEntry>,
    val header: ZipArchiveHeader,
)

/**
 * Identifies the archive: the SHA-256 hash (lowercase hex) of the bytes [hashRange] of chunk
 * [chunkIndex].
 */
data class ZipArchiveHeader(
    val chunkIndex: Int,
    val hash: String,
    val hashRange: ZipChunk,
)

/** A byte range of the archive, from [start] up to [end], exclusive. */
data class ZipChunk(
    val start: Long,
    val end: Long,
)

/**
 * One file of the archive. Its local header starts at [localHeaderOffset] in the first of its
 * [chunkCount] chunks, which begin at [firstChunkIndex]. Compression method 0 is stored, 8 deflate.
 */
data class ZipEntry(
    val name: String,
    val compressionMethod: Int,
    val compressedSize: Long,
    val uncompressedSize: Long,
    val localHeaderOffset: Int,
    val firstChunkIndex: Int,
    val chunkCount: Int,
)
