/*
 * Presents a ReaderDocumentData entry as a ReaderDocument that belongs to its parent publication.
 * Locator, spine index and reflowable are getters that read the data on every access. Sync media
 * formats and publicationId are copied once at construction.
 */
package app.annotation

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderDocumentData
import com.telnetro.readingsystem.base.ReaderPublication
import publication.ContentDocumentData

internal class ReaderDocumentImpl(
    private val readerPublicationImpl: ReaderPublicationImpl,
    private val readerDocumentData: ReaderDocumentData,
    override val sourceContentDocument: ContentDocumentData
) : ReaderDocument {
    /**
     * Returns the implementation typed as the public interface.
     */
    override val readerPublication: ReaderPublication get() = readerPublicationImpl
    override val availableSyncMediaFormats = readerDocumentData.availableSyncMediaFormats
    override val locator: SimpleLocatorData get() = readerDocumentData.locator
    override val indexInSpine: Int get() = readerDocumentData.indexInSpine
    val publicationId = readerPublicationImpl.publicationId
    override val reflowable: Boolean get() = readerDocumentData.reflowable
}
