/*
 * Defines the notifications the annotation layer sends about view annotations: a click, a
 * context-menu event and an in-view flag. Each subclass fixes its own type tag, writes its fields
 * after the inherited type field, and offers a parse that requires every key to be present before
 * it builds the instance. The click and context-menu cases nest mouse event data, which is handed
 * to MouseEngineEventData for both writing and reading. That nested value must therefore arrive as
 * a JSON object.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import util.JsonFieldWriter

/**
 * Sealed, so every notification of this family is one of the three nested classes, and a when over
 * them needs no else branch.
 */
sealed class AnnotationLayerIncomingNotification(
    type: String
) : NativeBridgeMessage(type) {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        
    }

    /**
     * Reports a click on one view annotation, identified by a layer id and a view annotation id.
     */
    class ViewAnnotationClickEvent(
        val layerId: Int,
        val viewAnnotationId: Int,
        val clickEvent: MouseEngineEventData
    ) :
        AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationClickEventNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            JsonFieldWriter.writeNumberAndFieldName(generator, viewAnnotationId, "clickEvent")
            clickEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            
            /**
             * Checks the keys in the order layerId, viewAnnotationId, clickEvent and throws on the
             * first one missing. Numeric fields go through asInt, so a string "7" gives 7 and a
             * non-numeric value silently gives 0.
             */
            fun parse(node: ObjectNode): ViewAnnotationClickEvent {
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'layerId'")
                val layerIdProp = layerId.asInt()
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'viewAnnotationId'")
                val viewAnnotationIdProp = viewAnnotationId.asInt()
                val clickEvent = node.get("clickEvent") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'clickEvent'")
                // Rejects arrays and scalars here because MouseEngineEventData.parse takes only an
                // ObjectNode; a JSON null for clickEvent also fails at this check.
                if (clickEvent !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $clickEvent")
                }
                val clickEventProp = MouseEngineEventData.parse(clickEvent)
                return ViewAnnotationClickEvent(layerIdProp, viewAnnotationIdProp, clickEventProp)
            }
            
        }
        
    }

    /**
     * Same shape as the click event, but the nested mouse data travels under the contextMenuEvent
     * key.
     */
    class ViewAnnotationContextMenuEvent(
        val layerId: Int,
        val viewAnnotationId: Int,
        val contextMenuEvent: MouseEngineEventData
    ) :
        AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationContextMenuEventNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            JsonFieldWriter.writeNumberAndFieldName(generator, viewAnnotationId, "contextMenuEvent")
            contextMenuEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            
            /**
             * Follows the same required-key and object checks as the click case, with
             * contextMenuEvent in place of clickEvent.
             */
            fun parse(node: ObjectNode): ViewAnnotationContextMenuEvent {
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'layerId'")
                val layerIdProp = layerId.asInt()
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'viewAnnotationId'")
                val viewAnnotationIdProp = viewAnnotationId.asInt()
                val contextMenuEvent = node.get("contextMenuEvent") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'contextMenuEvent'")
                if (contextMenuEvent !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $contextMenuEvent")
                }
                val contextMenuEventProp = MouseEngineEventData.parse(contextMenuEvent)
                return ViewAnnotationContextMenuEvent(layerIdProp, viewAnnotationIdProp, contextMenuEventProp)
            }
            
        }
        
    }

    /**
     * Carries a single flag for a view annotation instead of nested mouse data, so all three
     * fields are scalars written directly by the generator.
     */
    class ViewAnnotationInView(
        val layerId: Int,
        val viewAnnotationId: Int,
        val inView: Boolean
    ) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationInViewNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("inView")
            generator.writeBoolean(inView)
        }

        companion object {
            
            /**
             * inView goes through asBoolean, so the string "true" gives true and other text such
             * as "yes" gives false; only a missing key throws.
             */
            fun parse(node: ObjectNode): ViewAnnotationInView {
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'layerId'")
                val layerIdProp = layerId.asInt()
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'viewAnnotationId'")
                val viewAnnotationIdProp = viewAnnotationId.asInt()
                val inView = node.get("inView") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'inView'")
                val inViewProp = inView.asBoolean()
                return ViewAnnotationInView(layerIdProp, viewAnnotationIdProp, inViewProp)
            }
            
        }
        
    }
    
}
