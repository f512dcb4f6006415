/*
 * Wraps another ResourceProvider and serves decrypting responses for resources listed as
 * encrypted, passing all other resources through unchanged. The init block maps each entry's
 * cipher reference URL to a path inside this package. Entries that fail to parse, or that point at
 * a different provider id, are logged and dropped. The resulting entriesByPath map then drives
 * resourceManifest, fetch and fetchMetadata. Methods are looked up by algorithm name only at
 * request time, so an unknown algorithm fails when that resource is fetched, not at construction.
 */
package app.epub.resource

import android.net.Uri
import android.util.Log
import app.bridge.ResourceProviderUrl
import com.telnetro.core.io.ResourceMetadata
import app.xmlenc.XmlEncryptionEntry
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.WebViewLogLevel

class EncryptedResourceProvider(
    xmlEncryptionEntries: List<XmlEncryptionEntry>,
    encryptionMethods: ArrayList<EncryptionMethod>,
    private val backingResourceProvider: ResourceProvider,
    private val packageId: Int,
) : ResourceProvider {
    /**
     * Keyed by the path inside the package; a later entry with the same path replaces the earlier
     * value.
     */
    private val entriesByPath = LinkedHashMap<String, XmlEncryptionEntry>()
    /**
     * If two methods report the same name, associateBy keeps the last one in the list.
     */
    private val methodsByName = encryptionMethods.associateBy { it.getName() }

    init {
        xmlEncryptionEntries.forEach { entry ->
            val resourceProviderUriString = entry.cipherRefUrlRaw
            // Any parse failure becomes null, which the check below handles like a URI outside the
            // package.
            val resourceProviderUri = try {
                ResourceProviderUrl.UrlParser.parse(Uri.parse(entry.cipherRefUrl))
            } catch (e: Exception) {
                null
            }
            if (resourceProviderUri != null) {
                // Only entries whose provider id equals packageId are kept; for example, an entry
                // parsed to id 3 while packageId is 2 is logged and skipped.
                if (resourceProviderUri.resourceProviderId != packageId) {
                    // Logs only when the configured level is WARNING or more verbose, compared by
                    // enum ordinal.
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal)
                        Log.w(
                            "TelnetroReaderFramework",
                            "The encryption.xml entry with URI '$resourceProviderUriString' refers to a resource outside the EPUB package.",
                        )
                    return@forEach
                }
            }
            if (resourceProviderUri == null) {
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
                    Log.w(
                        "TelnetroReaderFramework",
                        "The encryption.xml entry with URI '$resourceProviderUriString' refers to a resource outside the EPUB package.",
                    )
                }
                return@forEach
            }

            entriesByPath[resourceProviderUri.path] = entry
        }
    }

    // Encrypted entries are reported as uncompressed with unknown size
    override val resourceManifest: List<ResourceMetadata> =
        backingResourceProvider.resourceManifest.map { resourceMetadata ->
            (if (entriesByPath.containsKey(resourceMetadata.path)) {
                resourceMetadata.copy(compressed = false, uncompressedSize = null)
            } else {
                resourceMetadata
            })
        }

    override fun fetch(path: String, options: ResourceRequestOptions): ResourceResponse {
        // The backing fetch runs for every path, so any failure it raises surfaces before the
        // range and algorithm checks below.
        val backingResourceResponse = backingResourceProvider.fetch(path, options)
        return entriesByPath[path]?.let { xmlEncryptionEntry ->
            if (options.range != null) {
                throw ResourceException.RangeNotSupportedException("Range not supported for encrypted content.")
            }
            val algorithmName = xmlEncryptionEntry.algorithmName
            // The method is resolved per request; a missing name throws here instead of returning
            // undecrypted bytes.
            val method = methodsByName[algorithmName] ?: throw ResourceException.UnknownEncryptionMethodException(algorithmName)
            DecryptingResourceResponse(
                backingResourceResponse,
                method,
                xmlEncryptionEntry,
            )
        } ?: backingResourceResponse
    }

    override fun fetchMetadata(path: String, options: ResourceRequestOptions): ResourceMetadata {
        return backingResourceProvider.fetchMetadata(path, options).also { metadata ->
            entriesByPath[path]?.let { xmlEncryptionEntry ->
                val algorithmName = xmlEncryptionEntry.algorithmName
                // The lookup result is discarded; the line only checks that a method exists, and
                // throws otherwise.
                methodsByName[algorithmName] ?: throw ResourceException.UnknownEncryptionMethodException(algorithmName)
                // This return exits fetchMetadata itself, so encrypted paths get the adjusted copy
                // and all other paths fall through to the unchanged backing metadata.
                return metadata.copy(compressed = false, uncompressedSize = null)
            }
        }
    }
}
