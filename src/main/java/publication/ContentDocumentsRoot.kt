/*
 * Serializes a publication's content-document root, including its spine, into a Jackson
 * JsonGenerator stream. writeTo emits field name and value pairs in a fixed order, writes every
 * enum by its value string, and expands each ContentDocumentData inline with the same keys that
 * ContentDocumentDataParser requires. It writes no enclosing braces, so callers must open an
 * object before writeTo and close it afterwards.
 */
package publication

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

open class ContentDocumentsRoot(
    val defaultLayout: ContentDocumentLayout,
    val hashSignature: String,
    val pageProgressionDirection: PageProgressionDirection,
    val preferredFlowMode: ContentDocumentFlowMode,
    val preferredOrientation: PdfOrientation,
    val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
    val spine: List<ContentDocumentData>,
    val type: PublicationType
) {
    @Throws(IOException::class)
    open fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("defaultLayout")
        generator.writeString(defaultLayout.value)
        generator.writeFieldName("hashSignature")
        generator.writeString(hashSignature)
        generator.writeFieldName("pageProgressionDirection")
        generator.writeString(pageProgressionDirection.value)
        generator.writeFieldName("preferredFlowMode")
        generator.writeString(preferredFlowMode.value)
        generator.writeFieldName("preferredOrientation")
        generator.writeString(preferredOrientation.value)
        generator.writeFieldName("preferredSyntheticSpreadBehavior")
        generator.writeString(preferredSyntheticSpreadBehavior.value)
        generator.writeFieldName("spine")
        generator.writeStartArray()
        // Each spine entry becomes its own object, so two entries give "spine":[{...},{...}] and
        // an empty list gives "spine":[].
        for (contentDocumentData in spine) {
            generator.writeStartObject()
            generator.writeFieldName("contentUrl")
            generator.writeString(contentDocumentData.contentUrl)
            generator.writeFieldName("hasRemoteResources")
            generator.writeBoolean(contentDocumentData.hasRemoteResources)
            generator.writeFieldName("inLinearContent")
            generator.writeBoolean(contentDocumentData.inLinearContent)
            generator.writeFieldName("indexInSpine")
            generator.writeNumber(contentDocumentData.indexInSpine)
            generator.writeFieldName("layout")
            generator.writeString(contentDocumentData.layout.value)
            // mediaType is always written, as JSON null when absent, because the parser rejects a
            // missing mediaType key.
            val str = contentDocumentData.mediaType
            if (str != null) {
                generator.writeFieldName("mediaType")
                generator.writeString(str)
            } else {
                generator.writeNullField("mediaType")
            }
            generator.writeFieldName("pageSpreadSlot")
            generator.writeString(contentDocumentData.pageSpreadSlot.value)
            generator.writeFieldName("scripted")
            generator.writeBoolean(contentDocumentData.scripted)
            generator.writeFieldName("syntheticSpreadBehavior")
            generator.writeString(contentDocumentData.syntheticSpreadBehavior.value)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // writeEndArray must come before this, since a field name is only valid inside an object.
        generator.writeFieldName("type")
        generator.writeString(type.value)
    }
}
