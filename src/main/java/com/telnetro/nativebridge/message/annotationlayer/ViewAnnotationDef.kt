package com.telnetro.nativebridge.message.annotationlayer

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import util.JsonFieldWriter
import java.io.IOException

/**
 * Definition for a view annotation to be created at a specified locator location.
 */
data class ViewAnnotationDef @JvmOverloads constructor(

    /**
     * ID of the view annotation that should be created.
     */
    val viewAnnotationId: Int,

    /**
     * Locator that defines what location in the publication that the view annotation should be attached to.
     */
    val locator: SimpleLocatorData,

) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("viewAnnotationId")

        JsonFieldWriter.writeInt(generator, viewAnnotationId, "locator")
        locator.writeTo(generator)
        generator.writeEndObject()

    }

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): ViewAnnotationDef {
            val nodeViewAnnotationId =
                node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'viewAnnotationId'")
            // Presence is checked, but the value type is not. A null or non-numeric id parses as
            // 0, so two such definitions end up with the same id.
            val fieldViewAnnotationId = nodeViewAnnotationId.asInt()

            val nodeLocator = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'locator'")
            val fieldLocator: SimpleLocatorData
            // The locator must be a JSON object. A null or scalar locator fails the parse, and
            // when this definition sits inside CreateViewAnnotations, the whole notification fails
            // too.
            if (nodeLocator is ObjectNode) {
                fieldLocator = SimpleLocatorData.fromJson(nodeLocator)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + nodeLocator.toString())
            }

            return ViewAnnotationDef(fieldViewAnnotationId, fieldLocator)
        }
    }

}
