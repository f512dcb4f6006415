package app.nativebridge.channel

import android.util.Base64
import app.annotation.EpubReaderPublicationImpl
import app.annotation.PublicationLoadedResponse
import app.annotation.ReadingSystemEngineImpl
import app.annotation.ResourceRegistry
import app.license.LicenseEncryptionMethod
import app.svg.model.XmlElementNodeData
import app.xmlenc.XmlEncryptionEntry
import com.telnetro.core.io.ResourceMetadata
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.telnetro.readingsystem.exception.DecryptionFailException
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import epub.EpubPublicationData
import metadata.EpubPublicationMetadataData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import publication.ContentDocumentFlowMode
import publication.ContentDocumentLayout
import publication.PageProgressionDirection
import publication.PdfOrientation
import publication.SyntheticSpreadBehavior
import java.security.MessageDigest

/** The reading system asks the app to decrypt a resource of a loaded EPUB (a DecryptResource request). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderPublicationChannelTest {

    private val identifier = "urn:uuid:5e1f-77aa"
    /**
     * The channel registry and resource registry are shared by the engine and the registered
     * publication, so the handler sees the entry added in init.
     */
    private val channels = EpubChannelRegistry()
    private val registry = ResourceRegistry()
    private val engine = ReadingSystemEngineImpl(registry, channels)

    init {
        // A loaded EPUB, as the engine registers it: its font obfuscation keyed by the unique identifier.
        val data = EpubPublicationData(
            ContentDocumentLayout.REFLOWABLE, "h", PageProgressionDirection.LTR, ContentDocumentFlowMode.PAGINATED,
            PdfOrientation.AUTO, SyntheticSpreadBehavior.AUTO, emptyList(), null,
            EpubPublicationMetadataData(emptyList(), emptyList(), emptyList(), emptyList(), null),
        )
        // Publication id 4 is the id request sends by default.
        val response = PublicationLoadedResponse(4, 1, ReaderPublicationData(emptyList(), emptyList(), "epub:", "h", emptyList()), data)
        registry.addEntry(
            EpubReaderPublicationImpl(
                response, EpubReaderPublicationOptions(), listOf(LicenseEncryptionMethod(identifier)),
                channels.streamHandler, engine, channels.timelineHandler, channels.updateHandler, channels.cacheHandler,
            ),
        )
    }

    /**
     * Only the bytes, method and publication id vary between tests. The metadata and encryption
     * entry both name OEBPS/font.otf, and the metadata carries the byte count.
     */
    private fun request(bytes: ByteArray, method: String = LicenseEncryptionMethod.ALGORITHM, publicationId: Int = 4) =
        ReaderPublicationIncomingRequest.DecryptResource(
            Base64.encodeToString(bytes, Base64.NO_WRAP),
            method,
            publicationId,
            ResourceMetadata(false, "font/otf", "OEBPS/font.otf", bytes.size.toLong()),
            XmlEncryptionEntry(
                method, "OEBPS/font.otf", "OEBPS/font.otf", null, null,
                XmlElementNodeData(null, "EncryptedData", null, emptyList(), emptyList()),
            ),
        )

    @Test
    fun obfuscatedFontIsAnsweredInPlain() {
        // A varied byte pattern, so any byte the handler gets wrong shows in the comparison.
        val font = ByteArray(1200) { (it * 13).toByte() }
        val key = MessageDigest.getInstance("SHA-1").digest(identifier.toByteArray())
        val obfuscated = ByteArray(font.size) { i ->
            if (i < 1040) (font[i].toInt() xor key[i % 20].toInt()).toByte() else font[i]
        }

        val answer = channels.streamHandler.decryptResource(request(obfuscated))

        assertArrayEquals(font, Base64.decode(answer.base64, Base64.NO_WRAP))
    }

    @Test
    fun unknownPublicationOrMethodFails() {
        assertThrows(DecryptionFailException::class.java) {
            // No publication is registered under id 5.
            channels.streamHandler.decryptResource(request(byteArrayOf(1, 2), publicationId = 5))
        }
        assertThrows(DecryptionFailException::class.java) {
            channels.streamHandler.decryptResource(request(byteArrayOf(1, 2), method = "http://www.w3.org/2001/04/xmlenc#aes256-cbc"))
        }
    }
}
