/*
 * Adapts a ContentDocumentsRoot to the Publication interface. Each property is copied once at
 * construction, and the metadata is wrapped according to the concrete publication type, either
 * EPUB or PDF.
 */
package app.annotation

import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.Publication
import pdf.PdfPublication
import publication.ContentDocumentsRoot
import epub.EpubPublicationData

class PublicationImpl internal constructor(
    publicationData: ContentDocumentsRoot
) : Publication {
    override val defaultLayout = publicationData.defaultLayout

    /**
     * Only EPUB and PDF data are accepted; any other type makes the constructor throw.
     */
    override val metadata =
        when (publicationData) {
            is EpubPublicationData -> EpubPublicationMetadata(publicationData.metadata)
            is PdfPublication -> PdfPublicationMetadata(publicationData.metadata)
            else -> throw Exception("Unexpected publicationData type: $publicationData")
        }

    override val pageProgressionDirection = publicationData.pageProgressionDirection

    override val preferredFlowMode = publicationData.preferredFlowMode

    override val preferredOrientation = publicationData.preferredOrientation

    override val preferredSyntheticSpreadBehavior =
        publicationData.preferredSyntheticSpreadBehavior

    override val spine = publicationData.spine
}
