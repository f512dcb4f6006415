package app.license

import app.epub.resource.EncryptedResourceProvider
import app.svg.model.XmlElementNodeData
import app.xmlenc.XmlEncryptionEntry
import com.telnetro.core.io.ResourceMetadata
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import app.epub.resource.ResourceException
import com.telnetro.core.io.ByteRange
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.InputStream
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicenseEncryptionMethodTest {

    private val font = ByteArray(1500) { (it * 7).toByte() }
    private val text = "<html/>".toByteArray()

    /** Obfuscates as an EPUB packager does: the first 1040 bytes XOR SHA-1 of the identifier. */
    private fun obfuscate(bytes: ByteArray, identifier: String): ByteArray {
        // SHA-1 gives 20 bytes, so the key repeats every 20 positions: byte 25 is XORed with key
        // byte 5.
        val key = MessageDigest.getInstance("SHA-1").digest(identifier.toByteArray())
        return ByteArray(bytes.size) { i ->
            if (i < 1040) (bytes[i].toInt() xor key[i % 20].toInt()).toByte() else bytes[i]
        }
    }

    /**
     * Each path in the map is listed in the manifest, and fetch returns its bytes whole, ignoring
     * any range in the options.
     */
    private fun provider(files: Map<String, ByteArray>) = object : ResourceProvider {
        override val resourceManifest = files.keys.map { ResourceMetadata(false, null, it, null) }
        override fun fetch(path: String, options: ResourceRequestOptions) = object : ResourceResponse {
            override val metadata = ResourceMetadata(false, null, path, null)
            override fun asInputStream(): InputStream = asBytes().inputStream()
            override fun asBytes() = files.getValue(path)
            override fun abort() {}
        }
        override fun fetchMetadata(path: String, options: ResourceRequestOptions) =
            ResourceMetadata(false, null, path, null)
    }

    /**
     * Builds an encryption entry that names one path and the algorithm protecting it.
     */
    private fun entry(algorithm: String, path: String) = XmlEncryptionEntry(
        algorithm,
        "https://appinternal.telnetro.com/resourceprovider/4/$path",
        path,
        null,
        null,
        XmlElementNodeData(null, "EncryptedData", null, emptyList(), emptyList()),
    )

    @Test
    fun obfuscatedFontIsRestoredAndOtherResourcesPassThrough() {
        val backing = provider(
            mapOf("OEBPS/font.otf" to obfuscate(font, "urn:uuid:0a1b-2c3d"), "OEBPS/ch1.xhtml" to text)
        )
        // Only the font has an entry, so ch1.xhtml must be served as stored.
        val entry = entry(LicenseEncryptionMethod.ALGORITHM, "OEBPS/font.otf")
        // The package's identifier as written, white space included, keys the method.
        val encrypted = EncryptedResourceProvider(
            listOf(entry), arrayListOf(LicenseEncryptionMethod(" urn:uuid:0a1b-2c3d\n")), backing, 4
        )

        assertArrayEquals(font, encrypted.fetch("OEBPS/font.otf").asBytes())
        assertArrayEquals(text, encrypted.fetch("OEBPS/ch1.xhtml").asBytes())
    }

    @Test
    fun encryptedResourceRefusesRangesAndUnknownAlgorithms() {
        // The same bytes sit at both paths; only their entries differ.
        val backing = provider(mapOf("OEBPS/font.otf" to font, "OEBPS/img.png" to font))
        val encrypted = EncryptedResourceProvider(
            listOf(
                entry(LicenseEncryptionMethod.ALGORITHM, "OEBPS/font.otf"),
                entry("http://www.w3.org/2001/04/xmlenc#aes256-cbc", "OEBPS/img.png"),
            ),
            arrayListOf(LicenseEncryptionMethod("urn:uuid:0a1b-2c3d")),
            backing,
            4,
        )

        assertThrows(ResourceException.RangeNotSupportedException::class.java) {
            // Even a range that starts at byte 0 is refused for an encrypted path.
            encrypted.fetch("OEBPS/font.otf", ResourceRequestOptions(range = ByteRange(0, 10)))
        }
        assertThrows(ResourceException.UnknownEncryptionMethodException::class.java) {
            // No method in the list handles the aes256-cbc entry, so fetching it throws instead of
            // returning the stored bytes.
            encrypted.fetch("OEBPS/img.png")
        }
    }
}
