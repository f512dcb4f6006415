/*
 * Holds the limits and timing settings for the reader view transform manager and converts them to
 * and from Jackson JSON. serialize streams the five properties as fields of an object the caller
 * has already opened, and the companion's parse rebuilds an instance from an ObjectNode, so both
 * sides share the same field names and must change together. Nullable limits are written as
 * explicit nulls, and parse accepts either a null or an absent key for them. The two non-null
 * settings fall back to their constructor defaults only when their key is absent.
 */
package com.telnetro.readingsystem.base

import app.svg.model.Length
import app.svg.model.LengthUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the [ReaderViewTransformManager]
 *
 * @param maxPanOffsetHorizontal The maximum horizontal offset the reader view content can reach during a pan
 * operation.
 * @param maxPanOffsetVertical The maximum vertical offset the reader view content can reach during a pan
 * operation.
 * @param maxScaleFactor The maximum scale factor.
 * @param removeTransformAnimationDurationMs The duration of the animation that happens when a transform
 * is removed. The default for this property is 300.
 * @param removeTransformOnNavigation Set this option to `true` if the transform should be cleared when a navigation
 * is triggered, such as when turning the page. The default for this option is `true`.
 */
data class ReaderViewTransformManagerOptions(
    @ExperimentalTelnetroReadingSystemApi
    val maxPanOffsetHorizontal: Length? = null,

    @ExperimentalTelnetroReadingSystemApi
    val maxPanOffsetVertical: Length? = null,

    val maxScaleFactor: Double? = null,

    val removeTransformAnimationDurationMs: Int = 300,

    val removeTransformOnNavigation: Boolean = true,
) {
    /**
     * Emits only field name/value pairs with no surrounding writeStartObject, so it is valid only
     * while the generator is inside an object context that the caller opens and closes.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Each Length becomes a nested object: this method writes the braces and Length.writeTo
        // fills in the contents, while parse expects that nested object to carry 'value' and
        // 'unit' keys.
        if (maxPanOffsetHorizontal != null) {
            generator.writeFieldName("maxPanOffsetHorizontal")
            generator.writeStartObject()
            maxPanOffsetHorizontal.writeTo(generator)
            generator.writeEndObject()
        } else {
            // Null is written explicitly rather than omitted; parse maps both this and a missing
            // key back to null.
            generator.writeNullField("maxPanOffsetHorizontal")
        }
        if (maxPanOffsetVertical != null) {
            generator.writeFieldName("maxPanOffsetVertical")
            generator.writeStartObject()
            maxPanOffsetVertical.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetVertical")
        }
        if (maxScaleFactor != null) {
            generator.writeFieldName("maxScaleFactor")
            generator.writeNumber(maxScaleFactor)
        } else {
            generator.writeNullField("maxScaleFactor")
        }

        // These two properties are non-nullable, so they are always written and need no null
        // branch.
        generator.writeFieldName("removeTransformAnimationDurationMs")
        generator.writeNumber(removeTransformAnimationDurationMs)

        generator.writeFieldName("removeTransformOnNavigation")
        generator.writeBoolean(removeTransformOnNavigation)
    }

    internal companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewTransformManagerOptions {
            val maxPanOffsetHorizontalNode = node.get("maxPanOffsetHorizontal")
            val maxPanOffsetHorizontal = if (maxPanOffsetHorizontalNode == null || maxPanOffsetHorizontalNode.isNull) {
                null;
            } else {
                // Anything other than a JSON object, such as a bare number like 12, is rejected
                // with an IOException instead of being coerced.
                if (maxPanOffsetHorizontalNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${maxPanOffsetHorizontalNode}")
                }
                // Both keys are required, and a missing one throws; a 'value' key that is present
                // but null passes the elvis check and becomes 0.0 through asDouble.
                Length(
                    value = maxPanOffsetHorizontalNode.get("value")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"),
                    unit = LengthUnit.LengthUnitParser.parse(maxPanOffsetHorizontalNode.get("unit") ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'"))
                )
            }
            val maxPanOffsetVerticalNode = node.get("maxPanOffsetVertical")
            val maxPanOffsetVertical = if (maxPanOffsetVerticalNode == null || maxPanOffsetVerticalNode.isNull) {
                null;
            } else {
                if (maxPanOffsetVerticalNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${maxPanOffsetVerticalNode}")
                }
                Length(
                    value = maxPanOffsetVerticalNode.get("value")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"),
                    unit = LengthUnit.LengthUnitParser.parse(maxPanOffsetVerticalNode.get("unit") ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'"))
                )
            }
            val maxScaleFactorNode = node.get("maxScaleFactor")
            val maxScaleFactor = if (maxScaleFactorNode == null || maxScaleFactorNode.isNull) {
                null;
            } else {
                // asDouble coerces rather than validates: numeric text such as "2.5" gives 2.5,
                // and non-numeric content gives 0.0.
                maxScaleFactorNode.asDouble()
            }
            val removeTransformAnimationDurationMsNode = node.get("removeTransformAnimationDurationMs")
            // Only an absent key falls back to 300; a key that is present with null or non-numeric
            // content goes through asInt, which yields 0.
            val removeTransformAnimationDurationMs = if (removeTransformAnimationDurationMsNode == null) {
                300;
            } else {
                removeTransformAnimationDurationMsNode.asInt()
            }
            val removeTransformOnNavigationNode = node.get("removeTransformOnNavigation")
            // Only an absent key falls back to true; otherwise asBoolean decides, so a JSON null
            // gives false.
            val removeTransformOnNavigation = if (removeTransformOnNavigationNode == null) {
                true;
            } else {
                removeTransformOnNavigationNode.asBoolean()
            }

            return ReaderViewTransformManagerOptions(
                maxPanOffsetHorizontal = maxPanOffsetHorizontal,
                maxPanOffsetVertical = maxPanOffsetVertical,
                maxScaleFactor = maxScaleFactor,
                removeTransformAnimationDurationMs = removeTransformAnimationDurationMs,
                removeTransformOnNavigation = removeTransformOnNavigation,
            )
        }
    }

}
