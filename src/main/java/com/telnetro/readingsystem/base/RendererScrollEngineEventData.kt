/*
 * Carries one renderer scroll event on top of the object type and event type held by
 * ReaderViewEngineEventData: how far it scrolled, the resulting scroll position, and whether the
 * user caused it. serialize lets the superclass write the shared fields and then appends the three
 * scroll fields to the same generator, and parse rebuilds the object from a Jackson ObjectNode.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * [ReaderViewEngineEventData] for `RendererScrollEngineEvent`.
 *
 * @property scrollDistance The distance that has been scrolled.
 * @property scrollTop The scroll position.
 * @property userGenerated Whether the scroll was user-generated.
 *
 * */
public class RendererScrollEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT,
    type: EngineEventDataType,
    public val scrollDistance: Double,
    public val scrollTop: Double,
    public val userGenerated: Boolean
) : ReaderViewEngineEventData(objectType, type) {

    /** @suppress */
    override fun serialize(generator: JsonGenerator) {
        // The shared fields are written first, so the scroll fields follow them in the output.
        super.serialize(generator)
        generator.writeFieldName("scrollDistance")
        // Written as a JSON number, which parse reads back with asDouble.
        generator.writeNumber(scrollDistance)
        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }

    public companion object {
        /** @suppress */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): RendererScrollEngineEventData {
            // A missing objectType falls back to RENDERER_SCROLL_ENGINE_EVENT, matching the
            // constructor default, while the other four fields are required and throw IOException
            // when absent.
            val objectType = node["objectType"]?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT
            val type = EngineEventDataType.parse(node["type"] ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'type'"))
            // Only an absent key throws; a present node is converted by asDouble, so a JSON null
            // gives 0.0 and the text "1.5" gives 1.5.
            val scrollDistance = node["scrollDistance"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollDistance'")
            val scrollTop = node["scrollTop"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollTop'")
            // asBoolean converts in the same way: the text "true" gives true, and a JSON null
            // gives false.
            val userGenerated = node["userGenerated"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'userGenerated'")
            // Arguments go in constructor order: objectType, type, scrollDistance, scrollTop,
            // userGenerated.
            return RendererScrollEngineEventData(objectType, type, scrollDistance, scrollTop, userGenerated)
        }
    }
}
