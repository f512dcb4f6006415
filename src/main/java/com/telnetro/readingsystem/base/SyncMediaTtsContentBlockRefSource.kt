/*
 * Carries one source record of a content block reference: a block id, three integer offsets and a
 * srcMap string, with conversion to and from Jackson JSON. parse requires all five keys and reads
 * their values through Jackson's lenient as-conversions. serialize writes the same five name/value
 * pairs in alphabetical key order without braces, so the caller, such as
 * SyncMediaTtsContentBlockRef.serialize, must open and close the object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTtsContentBlockRefSource(

    val contentBlockId: Int,
    val endOffset: Int,
    val srcMap: String,
    val startOffset: Int,
    val ttsOffset: Int

) {

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRefSource {
            val contentBlockIdNode = node[ "contentBlockId" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'contentBlockId'")

            // asInt coerces instead of checking. A numeric string "12" gives 12, a float 3.7 gives
            // 3, and a value that cannot be read as a number gives 0, so only a missing key raises
            // an error.
            val contentBlockId = contentBlockIdNode.asInt()
            val endOffsetNode = node[ "endOffset" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'endOffset'")

            val endOffset = endOffsetNode.asInt()
            val srcMapNode = node[ "srcMap" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'srcMap'")

            // asText does not reject non-string nodes. A number such as 5, for example, comes back
            // as "5".
            val srcMap = srcMapNode.asText()
            val startOffsetNode = node[ "startOffset" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'startOffset'")

            val startOffset = startOffsetNode.asInt()
            val ttsOffsetNode = node[ "ttsOffset" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'ttsOffset'")

            val ttsOffset = ttsOffsetNode.asInt()
            return SyncMediaTtsContentBlockRefSource(
                contentBlockId = contentBlockId,
                endOffset = endOffset,
                srcMap = srcMap,
                startOffset = startOffset,
                ttsOffset = ttsOffset
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Values are always written as JSON numbers and one string, even when parse coerced them
        // from other JSON types, so a round trip turns a stored "12" into 12.
        generator.writeFieldName("contentBlockId")
        generator.writeNumber(this@SyncMediaTtsContentBlockRefSource.contentBlockId)

        generator.writeFieldName("endOffset")
        generator.writeNumber(this@SyncMediaTtsContentBlockRefSource.endOffset)

        generator.writeFieldName("srcMap")
        generator.writeString(this@SyncMediaTtsContentBlockRefSource.srcMap)

        generator.writeFieldName("startOffset")
        generator.writeNumber(this@SyncMediaTtsContentBlockRefSource.startOffset)

        generator.writeFieldName("ttsOffset")
        generator.writeNumber(this@SyncMediaTtsContentBlockRefSource.ttsOffset)
    }
}
