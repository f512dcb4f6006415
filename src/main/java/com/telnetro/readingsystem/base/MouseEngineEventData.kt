/*
 * Converts mouse engine events between Jackson JSON trees and objects. parse reads every property
 * from an ObjectNode into a MouseEngineEventData. serialize writes the same properties back
 * through a JsonGenerator, after the base class has written its own. The two sides mirror each
 * other. For mediaResource and target, parse requires the key but accepts JSON null, and serialize
 * always writes the key, as either a nested object or an explicit null. Nested values are handed
 * to their own types' parse and serialize, and target picks its concrete type from its nested
 * objectType string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The objectType default applies only when a caller leaves it out, which the no-objectType branch
 * of parse does.
 */
open class MouseEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.MOUSE_ENGINE_EVENT,
    type: EngineEventDataType,
    val button: Int,
    val buttons: Int,
    val clientX: Double,
    val clientY: Double,
    val ctrlKey: Boolean,
    val mediaResource: EngineEventMediaResourceData?,
    val metaKey: Boolean,
    val pageX: Double,
    val pageY: Double,
    val readerDocumentEventState: ReaderDocumentEventState,
    val relativeClientX: Double,
    val relativeClientY: Double,
    val relativeScreenX: Double,
    val relativeScreenY: Double,
    val screenX: Double,
    val screenY: Double,
    val target: EngineEventTargetData?,
    val userGenerated: Boolean,
) : ReaderViewEngineEventData(objectType, type) {

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): MouseEngineEventData {
            // Both branches read the same properties in the same order and differ only in where
            // objectType comes from. Named arguments are evaluated left to right, so the exception
            // names the first missing property in this list: with clientX and pageX both absent,
            // the message names 'clientX'. A key that is present with the wrong JSON type is not
            // rejected, because asInt, asDouble and asBoolean coerce it. So "button": null or
            // "button": "x" yields 0. The mediaResource and target blocks are lambdas invoked at
            // once, which lets their checks sit inside the argument list.
            val objectTypeNode = node.get("objectType") ?: return MouseEngineEventData(type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'type'")), button = node.get("button")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'button'"), buttons = node.get("buttons")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'buttons'"), clientX = node.get("clientX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientX'"), clientY = node.get("clientY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientY'"), ctrlKey = node.get("ctrlKey")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'ctrlKey'"), mediaResource = {
                val mediaResourceNode = node.get("mediaResource") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'mediaResource'")
                if (mediaResourceNode.isNull) null else if (mediaResourceNode is ObjectNode) EngineEventMediaResourceData.parse(mediaResourceNode) else throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $mediaResourceNode")
            }(), metaKey = node.get("metaKey")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'metaKey'"), pageX = node.get("pageX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageX'"), pageY = node.get("pageY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageY'"), readerDocumentEventState = ReaderDocumentEventState.parse(node.get("readerDocumentEventState") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'readerDocumentEventState'")), relativeClientX = node.get("relativeClientX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientX'"), relativeClientY = node.get("relativeClientY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientY'"), relativeScreenX = node.get("relativeScreenX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenX'"), relativeScreenY = node.get("relativeScreenY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenY'"), screenX = node.get("screenX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenX'"), screenY = node.get("screenY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenY'"), target = {
                val targetNode = node.get("target") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'target'")
                if (targetNode.isNull) null else if (targetNode is ObjectNode) {
                    // A non-null target object must carry its own objectType text, or parsing
                    // fails.
                    val fieldName = targetNode.get("objectType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")
                    // Matching is exact and case-sensitive, and any other subtype name is rejected
                    // with an IOException.
                    when (fieldName) {
                        "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(targetNode)
                        "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(targetNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$fieldName'")
                    }
                } else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $targetNode")
            }(), userGenerated = node.get("userGenerated")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'userGenerated'"))
            // Reached only when the key exists, and the parsed value replaces the constructor
            // default. An invalid objectType fails here, before any other property is checked.
            val objectType = EngineEventDataObjectType.parse(objectTypeNode)
            // This argument list duplicates the early return above, so a change to one field must
            // be made in both places to keep the two paths consistent.
            return MouseEngineEventData(objectType = objectType, type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'type'")), button = node.get("button")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'button'"), buttons = node.get("buttons")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'buttons'"), clientX = node.get("clientX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientX'"), clientY = node.get("clientY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientY'"), ctrlKey = node.get("ctrlKey")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'ctrlKey'"), mediaResource = {
            val mediaResourceNode = node.get("mediaResource") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'mediaResource'")
            if (mediaResourceNode.isNull) null else if (mediaResourceNode is ObjectNode) EngineEventMediaResourceData.parse(mediaResourceNode) else throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $mediaResourceNode")
        }(), metaKey = node.get("metaKey")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'metaKey'"), pageX = node.get("pageX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageX'"), pageY = node.get("pageY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageY'"), readerDocumentEventState = ReaderDocumentEventState.parse(node.get("readerDocumentEventState") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'readerDocumentEventState'")), relativeClientX = node.get("relativeClientX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientX'"), relativeClientY = node.get("relativeClientY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientY'"), relativeScreenX = node.get("relativeScreenX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenX'"), relativeScreenY = node.get("relativeScreenY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenY'"), screenX = node.get("screenX")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenX'"), screenY = node.get("screenY")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenY'"), target = {
            val targetNode = node.get("target") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'target'")
            if (targetNode.isNull) null else if (targetNode is ObjectNode) {
                // Same subtype dispatch as the target block in the early-return branch.
                val fieldName = targetNode.get("objectType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")
                when (fieldName) {
                    "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(targetNode)
                    "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(targetNode)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$fieldName'")
                }
            } else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $targetNode")
        }(), userGenerated = node.get("userGenerated")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'userGenerated'"))
        }
    }

    /**
     * Writes only field names and values, never the enclosing braces. The caller must open an
     * object before calling and close it afterwards.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base-class fields are written first, before any field this class adds.
        super.serialize(generator)
        generator.writeFieldName("button")
        generator.writeNumber(button)
        generator.writeFieldName("buttons")
        generator.writeNumber(buttons)
        generator.writeFieldName("clientX")
        generator.writeNumber(clientX)
        generator.writeFieldName("clientY")
        generator.writeNumber(clientY)
        generator.writeFieldName("ctrlKey")
        generator.writeBoolean(ctrlKey)
        // A non-null nested value gets its braces here, so its own serialize is expected to write
        // only its fields.
        if (mediaResource != null) {
            generator.writeFieldName("mediaResource")
            generator.writeStartObject()
            mediaResource.serialize(generator)
            generator.writeEndObject()
        } else {
            // The key is written even for null because parse throws when 'mediaResource' is absent
            // but maps JSON null back to null.
            generator.writeNullField("mediaResource")
        }
        generator.writeFieldName("metaKey")
        generator.writeBoolean(metaKey)
        generator.writeFieldName("pageX")
        generator.writeNumber(pageX)
        generator.writeFieldName("pageY")
        generator.writeNumber(pageY)
        generator.writeFieldName("readerDocumentEventState")
        // Unlike mediaResource and target, no braces are written around this value, so its
        // serialize must write a complete JSON value. parse likewise passes it the raw node.
        readerDocumentEventState.serialize(generator)
        generator.writeFieldName("relativeClientX")
        generator.writeNumber(relativeClientX)
        generator.writeFieldName("relativeClientY")
        generator.writeNumber(relativeClientY)
        generator.writeFieldName("relativeScreenX")
        generator.writeNumber(relativeScreenX)
        generator.writeFieldName("relativeScreenY")
        generator.writeNumber(relativeScreenY)
        generator.writeFieldName("screenX")
        generator.writeNumber(screenX)
        generator.writeFieldName("screenY")
        generator.writeNumber(screenY)
        // parse reads this object back only if it contains an objectType of ENGINE_EVENT_TARGET or
        // SYNC_MEDIA_SEGMENT_TARGET, so the target's serialize must supply one.
        if (target != null) {
            generator.writeFieldName("target")
            generator.writeStartObject()
            target.serialize(generator)
            generator.writeEndObject()
        } else {
            // An explicit null keeps the required 'target' key present, as with mediaResource.
            generator.writeNullField("target")
        }
        // userGenerated is the last of the fields this class adds, and parse requires every one of
        // them.
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }
}
