/*
 * Holds what loading a publication yields: its ids, reader data, content root and XML encryption
 * entries, which default to an empty list.
 */
package app.annotation

import app.xmlenc.XmlEncryptionEntry
import com.telnetro.readingsystem.base.ReaderPublicationData
import publication.ContentDocumentsRoot

data class PublicationLoadedResponse(
    val publicationId: PublicationId,
    val dataSourceId: DataSourceId,
    val readerPublicationData: ReaderPublicationData,
    val publicationData: ContentDocumentsRoot,
    val encryptionEntries: List<XmlEncryptionEntry> = emptyList(),
)
