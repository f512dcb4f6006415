/*
 * Wraps a backing resource response so its payload is decrypted on read. asBytes pulls the whole
 * backing payload and hands it, with the adjusted metadata and the encryption entry, to the
 * EncryptionMethod. asInputStream only wraps that result, so even streamed reads buffer the full
 * resource in memory.
 */
package app.epub.resource

import com.telnetro.core.io.ResourceMetadata
import app.xmlenc.XmlEncryptionEntry
import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.EncryptionMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext

class DecryptingResourceResponse(
    private val backingResponse: ResourceResponse,
    private val method: EncryptionMethod,
    private val entry: XmlEncryptionEntry,
) : ResourceResponse, CoroutineScope {
    override fun asInputStream(): InputStream = ByteArrayInputStream(asBytes())

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    override fun abort() {
        backingResponse.abort()
    }

    override fun asBytes(): ByteArray {
        return method.decrypt(backingResponse.asBytes(), metadata, this.entry)
    }

    /**
     * Decrypted output is reported as uncompressed, while the size field is carried over from the
     * backing metadata.
     */
    override val metadata: ResourceMetadata
        get() = backingResponse.metadata.copy(
            compressed = false,
            uncompressedSize = backingResponse.metadata.uncompressedSize,
        )
}
