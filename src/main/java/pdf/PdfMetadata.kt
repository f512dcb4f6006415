/*
 * Gives PDF publications their own metadata type, built from the shared item and index lists and
 * serialized in the same way as the parent class.
 */
package pdf

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import publication.PublicationMetadata2
import publication.PublicationMetadataItem
import publication.PublicationMetadataType

class PdfMetadata(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    type: PublicationMetadataType,
): PublicationMetadata2(all, identifierIndexes, languageIndexes, titleIndexes, type) {
    @Throws(IOException::class)
    override fun writeTo(generator: JsonGenerator) {
        // Adds no fields of its own.
        super.writeTo(generator)
    }
}
