/*
 * Holds one spine entry of a publication and rebuilds it from a Jackson ObjectNode. fromJson reads
 * the nine keys in a fixed order, hands layout, pageSpreadSlot and syntheticSpreadBehavior to
 * their enum parsers, and builds the data class positionally. Each key must be present, or an
 * IOException names the missing one; only mediaType accepts JSON null. The keys match those that
 * ContentDocumentsRoot.writeTo emits for each spine entry, so that writer's output parses back
 * here.
 */
package publication

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ContentDocumentData(
    val contentUrl: String,
    val hasRemoteResources: Boolean,
    val inLinearContent: Boolean,
    val indexInSpine: Int,
    val layout: ContentDocumentLayout,
    val mediaType: String?,
    val pageSpreadSlot: PageSpreadSlot,
    val scripted: Boolean,
    val syntheticSpreadBehavior: SyntheticSpreadBehavior
) {
    object ContentDocumentDataParser {
        /**
         * Throws on the first missing key or unknown enum text, so no partial object is ever
         * returned.
         */
        @Throws(IOException::class)
        fun fromJson(node: ObjectNode): ContentDocumentData {
            var mediaType: String? = null
            val name = node["contentUrl"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'contentUrl'")
            // Jackson's asText, asBoolean and asInt coerce instead of validating, so a value of
            // the wrong JSON type gives a default such as false or 0 rather than an error.
            val asText = name.asText()
            val name2 = node["hasRemoteResources"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'hasRemoteResources'")
            val asBoolean = name2.asBoolean()
            val name3 = node["inLinearContent"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'inLinearContent'")
            val asBoolean2 = name3.asBoolean()
            val name4 = node["indexInSpine"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'indexInSpine'")
            val asInt = name4.asInt()
            val name5 = node["layout"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'layout'")
            val fromJson = ContentDocumentLayout.ContentDocumentLayoutParser.fromJson(name5)
            val name6 = node["mediaType"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'mediaType'")
            // A present key set to null leaves mediaType null, while an absent key still throws
            // above.
            if (!name6.isNull) {
                mediaType = name6.asText()
            }
            val name7 = node["pageSpreadSlot"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'pageSpreadSlot'")
            val fromJson2 = PageSpreadSlot.PageSpreadSlotParser.fromJson(name7)
            val name8 = node["scripted"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'scripted'")
            val asBoolean3 = name8.asBoolean()
            val name9 = node["syntheticSpreadBehavior"]
                ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'syntheticSpreadBehavior'")
            val fromJson3 = SyntheticSpreadBehavior.SyntheticSpreadBehaviorParser.fromJson(name9)
            // Arguments are positional and must follow the constructor order; the three Booleans
            // could be swapped without any compile error.
            return ContentDocumentData(
                asText,
                asBoolean,
                asBoolean2,
                asInt,
                fromJson,
                mediaType,
                fromJson2,
                asBoolean3,
                fromJson3
            )
        }
    }
}
