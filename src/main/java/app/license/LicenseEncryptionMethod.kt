package app.license

import app.xmlenc.XmlEncryptionEntry
import com.telnetro.core.io.ResourceMetadata
import com.telnetro.readingsystem.base.EncryptionMethod
import java.security.MessageDigest

/**
 * The EPUB font obfuscation (OCF, algorithm http://www.idpf.org/2008/embedding), keyed by the
 * package's unique identifier. The engine adds it to every EPUB that names one, so the fonts that
 * encryption.xml lists under this algorithm are restored when they are fetched.
 */
class LicenseEncryptionMethod(uniqueIdentifier: String) : EncryptionMethod {
    /** SHA-1 of the identifier with its white space (space, tab, CR, LF) taken out. */
    private val key: ByteArray = MessageDigest.getInstance("SHA-1").digest(
        uniqueIdentifier.filterNot { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
            .toByteArray(Charsets.UTF_8)
    )

    /** XORs the first 1040 bytes with the key, repeated; the rest of the file is left as it is. */
    override fun decrypt(
        encryptedBytes: ByteArray,
        encryptedResourceMetadata: ResourceMetadata?,
        xmlEncryptionEntry: XmlEncryptionEntry
    ): ByteArray {
        val bytes = encryptedBytes.copyOf()
        for (i in 0 until minOf(OBFUSCATED_LENGTH, bytes.size)) {
            bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return bytes
    }

    override fun getName(): String = ALGORITHM

    companion object {
        const val ALGORITHM = "http://www.idpf.org/2008/embedding"
        private const val OBFUSCATED_LENGTH = 1040
    }
}
