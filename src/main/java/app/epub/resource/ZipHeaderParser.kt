/*
 * Turns a CZAI header into a ZipResourceProvider. It checks the magic bytes and version, decodes
 * the JSON envelope, and checks the recorded archive size against the source. It then fetches the
 * header chunk and hands it to BaseZipResourceProvider.create for the hash check.
 */
package app.epub.resource

import app.archive.ZipArchiveInformationEnvelope
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.readingsystem.exception.toTelnetroException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

class ZipHeaderParser(private val source: RandomAccessDataSource, private val bytes: ByteArray) {

    // Layout: "CZAI" magic, one version byte, then the JSON-encoded envelope.
    fun parse(): TelnetroResult<ZipResourceProvider> = try {
        when {
            // At least six bytes are needed: four magic bytes, one version byte and at least one
            // byte of JSON.
            bytes.size <= 5 -> throw ResourceException.EncryptionException.InvalidKeyException(null)
            bytes.copyOfRange(0, 4).toString(Charsets.UTF_8) == "CZAI" -> Unit
            else -> throw ResourceException.EncryptionException.InvalidEncryptionDataException(null)
        }

        if (bytes[4] != 1.toByte()) {
            throw ResourceException.EncryptionException.DecryptionFailedException(null)
        }

        val encodedZipArchiveInformation = bytes.copyOfRange(5, bytes.size)
        val envelope = jacksonObjectMapper().readValue<ZipArchiveInformationEnvelope>(encodedZipArchiveInformation)
        val zipArchiveInformation = envelope.zipArchiveInformation

        // A source whose size differs from the recorded size is rejected before any chunk is read.
        if (source.size != envelope.zipArchiveSize) {
            throw ResourceException.ResourceCorruptException(null)
        }

        val firstHeaderChunk = zipArchiveInformation.chunks[zipArchiveInformation.header.chunkIndex]
        val firstChunk = source.fetchChunk(firstHeaderChunk.start, firstHeaderChunk.end)

        TelnetroResult.Success(
            BaseZipResourceProvider.create(
                firstChunk,
                zipArchiveInformation,
                source,
            ),
        )
    } catch (exception: Exception) {
        // Every failure, including the specific exceptions thrown above, ends up as a
        // ResourceDecodeException carrying only the original message.
        TelnetroResult.Error(ResourceException.ResourceDecodeException(exception.message).toTelnetroException())
    }
}
