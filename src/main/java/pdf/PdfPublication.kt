/*
 * Represents a PDF publication as a content-documents root tagged with the PDF format. Its JSON
 * output is the parent's output plus a nested metadata object.
 */
package pdf

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import publication.ContentDocumentData
import publication.ContentDocumentFlowMode
import publication.ContentDocumentLayout
import publication.ContentDocumentsRoot
import publication.PageProgressionDirection
import publication.PdfOrientation
import publication.PublicationType as PublicationFormat
import publication.SyntheticSpreadBehavior

class PdfPublication(
    layout: ContentDocumentLayout,
    hashSignature: String,
    pageProgressionDirection: PageProgressionDirection,
    flowMode: ContentDocumentFlowMode,
    orientation: PdfOrientation,
    spreadBehavior: SyntheticSpreadBehavior,
    pages: List<ContentDocumentData>,
    val metadata: PdfMetadata,
): ContentDocumentsRoot(layout, hashSignature, pageProgressionDirection, flowMode, orientation,
    spreadBehavior, pages, PublicationFormat.PDF) {
    @Throws(IOException::class)
    override fun writeTo(generator: JsonGenerator) {
        // The parent's fields are written first, and the metadata field is then appended to the
        // same object that is still open.
        super.writeTo(generator)
        generator.writeFieldName("metadata")
        // The metadata is written inside its own object, so its entries appear under the metadata
        // key and not at the top level.
        generator.writeStartObject()
        metadata.writeTo(generator)
        generator.writeEndObject()
    }
}
