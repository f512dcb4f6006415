package pdf

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import publication.PublicationMetadata
import publication.PublicationMetadataType

internal class PdfMetadata(
    identifierIndexes: ArrayList<Int>,
    languageIndexes: ArrayList<Int>,
    titleIndexes: ArrayList<Int>,
    all: ArrayList<PublicationMetadataInfo>,
    type: PublicationMetadataType,
): PublicationMetadata(identifierIndexes, languageIndexes, titleIndexes, all, type) {
    /**
     * Adds nothing of its own. The fields land in the object the caller has already opened.
     */
    @Throws(IOException::class)
    override fun writeTo(generator: JsonGenerator) {
        super.writeTo(generator)
    }
}
