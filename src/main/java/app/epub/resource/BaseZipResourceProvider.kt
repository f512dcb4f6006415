/*
 * Serves entries of a zip archive, described by a ZipArchiveInformation, by reading chunk ranges
 * from a random-access data source. Lookup maps keyed by entry name are built once at
 * construction. fetchInternal checks any requested byte range, then passes the entry's chunk
 * slice, the data source and a shared cache to a ZipResourceResponse. The archive description can
 * also be written back in the CZAI header format that ZipHeaderParser reads.
 */
package app.epub.resource

import android.util.LruCache
import app.archive.ZipArchiveInformationEnvelope
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.ZipResourceProvider
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import crypto.sha256
import java.security.NoSuchAlgorithmException
import com.telnetro.core.io.ResourceMetadata
import ziparchive.ZipArchiveInformation
import ziparchive.ZipEntry

abstract class BaseZipResourceProvider(
    private val dataSource: RandomAccessDataSource,
    private val zipArchiveInformation: ZipArchiveInformation,
    private val cacheSize: Int = DEFAULT_CACHE_SIZE,
) : ResourceProvider {

    /**
     * Shared by every response this provider creates.
     */
    private val cache = ByteArrayLruCache(cacheSize)
    /**
     * With duplicate entry names, associateBy keeps the last entry, so earlier entries with that
     * name cannot be fetched.
     */
    private val entries = zipArchiveInformation.entries.associateBy { it.name }
    val resourceManifestInternal = zipArchiveInformation.entries.map {
        ResourceMetadata(
            it.compressionMethod == 0,
            null,
            it.name,
            it.uncompressedSize,
        )
    }
    /**
     * Keyed by path, so fetchMetadataInternal is a single map lookup; duplicate paths keep the
     * last metadata.
     */
    private val metadataMap = resourceManifestInternal.associateBy { it.path }

    companion object {
        @Throws(ResourceException.ResourceAccessException::class, NoSuchAlgorithmException::class)
        fun create(
            firstChunk: ByteArray,
            archiveInfo: ZipArchiveInformation,
            source: RandomAccessDataSource,
        ): ZipResourceProvider {
            // Hashes only the bytes from hashRange.start up to, not including, hashRange.end; a
            // range of 0 to 32 gives 32 bytes, and copyOfRange throws if the range runs past the
            // chunk.
            val hashRange = archiveInfo.header.hashRange
            val firstChunkEncoded = firstChunk.copyOfRange(
                hashRange.start.toInt(),
                hashRange.end.toInt(),
            )
            // Each byte becomes two lowercase hex digits, so the comparison below succeeds only if
            // header.hash uses the same form.
            val chunkHash = sha256(firstChunkEncoded).joinToString("") { "%02x".format(it) }

            if (chunkHash != archiveInfo.header.hash) {
                throw ResourceException.ResourceAccessException(null)
            }

            return ZipResourceProvider(source, archiveInfo)
        }

        const val DEFAULT_CACHE_SIZE = 16384 // 16KB
    }

    fun fetchInternal(path: String, options: ResourceRequestOptions): ResourceResponse {
        val entry = entries[path]
            ?: throw ResourceException.ResourceNotFoundException()

        verifyResourceOptions(options, entry)

        // An entry's chunks are contiguous: firstChunkIndex 3 with chunkCount 2 selects chunks 3
        // and 4. subList returns a view and throws if the range passes the end of the list.
        val chunkSubRange = zipArchiveInformation.chunks.subList(
            entry.firstChunkIndex,
            entry.firstChunkIndex + entry.chunkCount,
        )

        return ZipResourceResponse(
            entry,
            options,
            dataSource,
            chunkSubRange,
            fetchMetadata(path, options),
            cache,
        )
    }

    @Throws(ResourceException.ResourceNotFoundException::class)
    fun fetchMetadataInternal(path: String, options: ResourceRequestOptions): ResourceMetadata {
        return metadataMap[path] ?: throw ResourceException.ResourceNotFoundException()
    }

    @Throws(Exception::class)
    fun getSerializedZipArchiveInformationInternal(): ByteArray {
        val envelope = ZipArchiveInformationEnvelope(
            zipArchiveSize = dataSource.size,
            zipArchiveInformation = zipArchiveInformation,
        )
        val magicNumber = "CZAI".toByteArray(Charsets.UTF_8)
        val version = 1.toByte()
        // The four magic bytes come first, then version 1; this is the same layout
        // ZipHeaderParser.parse checks before decoding the JSON.
        val magicBytesAndVersion = byteArrayOf() + magicNumber + version

        return try {
            val serialisedEnvelope = jacksonObjectMapper().writeValueAsBytes(envelope)
            magicBytesAndVersion + serialisedEnvelope
        } catch (e: Exception) {
            // The original exception and its message are dropped here.
            throw Exception("Unexpected encoding error")
        }
    }

    /**
     * Only requests that carry a range are checked. The checks run in order, so the first failing
     * one sets the message.
     */
    private fun verifyResourceOptions(options: ResourceRequestOptions, entry: ZipEntry) {
        options.range?.let { range ->
            // Verify that the actual resource is not compressed
            require(entry.compressionMethod == 0) {
                "range requests are not supported for compressed resources"
            }

            // Verify that the range is within the bounds of the actual resource
            val resourceSize = entry.uncompressedSize
            // Example with uncompressedSize 100: end 101 fails here, start 10 with end 10 fails
            // the next check, and start 100 fails the last. A null end counts as Long.MAX_VALUE,
            // so only the start is bounded.
            if (range.end != null && resourceSize < range.end) {
                throw IllegalArgumentException("range end is out of the bound of the file")
            }

            // Verify that the end of the range is larger than the start of the range
            if ((range.end ?: Long.MAX_VALUE) <= range.start) {
                throw IllegalArgumentException(
                    "end of range must be greater than start of range: ${range.end} is not greater than ${range.start}",
                )
            }

            if (range.start < 0) {
                throw IllegalArgumentException("start of range must not be lower than 0")
            }

            if (range.start >= resourceSize) {
                throw IllegalArgumentException("range start is out of the bound of the file")
            }
        }
    }

    /**
     * sizeOf returns the array length, so maxSize limits the total bytes held, not the number of
     * entries.
     */
    class ByteArrayLruCache(maxSize: Int) : LruCache<String, ByteArray>(maxSize) {
        override fun sizeOf(key: String, value: ByteArray): Int {
            return value.size
        }
    }
}
