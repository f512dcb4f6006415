package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An object containing pan and zoom gesture options.
 *
 * @property allowSinglePointerPan Sets whether or not zoomed content can be panned with a single pointer.
 * Default value is true.
 * @property maxPanOffsetHorizontal Defines the maximum horizontal pan offset of zoomed content.
 * Default value is 50%.
 * @property maxPanOffsetVertical Defines the maximum vertical pan offset of zoomed content.
 * Default value is 50%.
 * @property maxScaleFactor The maximum scale factor that content can be zoomed to.
 * Default value is 5.0.
 * @property pinchZoomThresholdPx The pinch zoom threshold in pixels.
 * Default value is 32.
 * @property pointerTypes Defines which pointer types should trigger panning and zooming.
 * @property removeTransformOnZoomOutGesture Defines whether the zoom transform should be removed on a
 * zoom out gesture. Default value is true.
 */
public data class ReaderViewPanZoomGestureOptions(
    val allowSinglePointerPan: Boolean = true,
    val maxPanOffsetHorizontal: String = "50%",
    val maxPanOffsetVertical: String = "50%",
    val maxScaleFactor: Double = 5.0,
    val pinchZoomThresholdPx: Int = 32,
    val pointerTypes: PointerTypeOptions = PointerTypeOptions(),
    val removeTransformOnZoomOutGesture: Boolean = true,
) {
    /**
     * Writes fields only, without enclosing braces. The caller opens and closes the object, as
     * done below for pointerTypes.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowSinglePointerPan")
        generator.writeBoolean(this.allowSinglePointerPan)

        generator.writeFieldName("maxPanOffsetHorizontal")
        generator.writeString(this.maxPanOffsetHorizontal)

        generator.writeFieldName("maxPanOffsetVertical")
        generator.writeString(this.maxPanOffsetVertical)

        generator.writeFieldName("maxScaleFactor")
        generator.writeNumber(this.maxScaleFactor)

        generator.writeFieldName("pinchZoomThresholdPx")
        generator.writeNumber(this.pinchZoomThresholdPx)

        generator.writeFieldName("pointerTypes")
        // PointerTypeOptions.serialize also writes bare fields, so the braces for the nested
        // object are written here.
        generator.writeStartObject()
        this.pointerTypes.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("removeTransformOnZoomOutGesture")
        generator.writeBoolean(this.removeTransformOnZoomOutGesture)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewPanZoomGestureOptions {
            // Each absent field falls back to the same default as the constructor, so parsing {}
            // equals ReaderViewPanZoomGestureOptions(). An explicit JSON null counts as present:
            // Jackson returns a NullNode, which gives false, "null", 0.0 or 0 instead of the
            // default.
            val allowSinglePointerPan = node["allowSinglePointerPan"]?.asBoolean() ?: true
            val maxPanOffsetHorizontal = node["maxPanOffsetHorizontal"]?.asText() ?: "50%"
            val maxPanOffsetVertical = node["maxPanOffsetVertical"]?.asText() ?: "50%"
            val maxScaleFactor = node["maxScaleFactor"]?.asDouble() ?: 5.0
            val pinchZoomThresholdPx = node["pinchZoomThresholdPx"]?.asInt() ?: 32
            // Unlike the scalars, pointerTypes must be an object when present. A JSON null or any
            // non-object value throws rather than using the default.
            val pointerTypes = node["pointerTypes"]?.let { pointerTypesNode ->
                val objectNode = pointerTypesNode as? ObjectNode
                    ?: throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. Actual: ${pointerTypesNode}")
                PointerTypeOptions.parse(objectNode)
            } ?: PointerTypeOptions()
            val removeTransformOnZoomOutGesture = node["removeTransformOnZoomOutGesture"]?.asBoolean() ?: true

            return ReaderViewPanZoomGestureOptions(
                allowSinglePointerPan = allowSinglePointerPan,
                maxPanOffsetHorizontal = maxPanOffsetHorizontal,
                maxPanOffsetVertical = maxPanOffsetVertical,
                maxScaleFactor = maxScaleFactor,
                pinchZoomThresholdPx = pinchZoomThresholdPx,
                pointerTypes = pointerTypes,
                removeTransformOnZoomOutGesture = removeTransformOnZoomOutGesture
            )
        }
    }
}
