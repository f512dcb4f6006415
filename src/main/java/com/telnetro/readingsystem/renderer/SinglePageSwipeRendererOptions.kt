package com.telnetro.readingsystem.renderer

import app.svg.model.Axis
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Config options used when working with the SinglePageSwipeRenderer.
 */
data class SinglePageSwipeRendererOptions(
    /**
     * (default: X) Specifies the axis in which the paging will happen.
     */
    val direction: Axis = Axis.X,
    /**
     * (default: 24) The minimum margin between page containers
     */
    val minMarginBetweenPages: Int = 24,
    /**
     * (default: 0.65) How elastic the "content constraining bands" should be when content boundaries are exceeded.
     */
    val rubberBandElasticity: Double = 0.65,
    /**
     * (default: false) Whether to show page background shadow.
     */
    val showPageBackgroundShadow: Boolean = false,
    /**
     * (default: true) Whether to use the size of the window when calculating page container sizes.
     */
    val useWindowDimensionsForPageContainers: Boolean = true,
    /**
     * (optional) Customize the duration of animations in milliseconds.
     */
    val animationDurationMs: Double? = null,
    /**
     * (default: false) Disable animations
     */
    val disableAnimations: Boolean = false,
    /**
     * (optional) The duration of go-to animations in milliseconds.
     */
    val goToAnimationDurationMs: Int? = null,
    /**
     * (default: false) When true, the aspect ratio for a page is ignored.
     */
    val ignoreAspectRatio: Boolean = false,
    /**
     * (default: #ffffff) The background color for the pages
     */
    val pageBackgroundColor: String = "#ffffff",
) {
    /**
     * Writes only the field entries, so the caller must already have opened the enclosing JSON
     * object and must close it afterwards.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("direction")
        generator.writeString(direction.value)

        generator.writeFieldName("minMarginBetweenPages")
        generator.writeNumber(minMarginBetweenPages)

        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(rubberBandElasticity)

        generator.writeFieldName("showPageBackgroundShadow")
        generator.writeBoolean(showPageBackgroundShadow)

        generator.writeFieldName("useWindowDimensionsForPageContainers")
        generator.writeBoolean(useWindowDimensionsForPageContainers)

        // Unset durations are written as explicit nulls. The elvis branch runs only when the value
        // is null, because writeNumber returns Unit. If the block could return null, the field
        // would be written twice.
        animationDurationMs?.run {
            generator.writeFieldName("animationDurationMs")
            generator.writeNumber(this)
        } ?: generator.writeNullField("animationDurationMs")

        generator.writeFieldName("disableAnimations")
        generator.writeBoolean(disableAnimations)

        goToAnimationDurationMs?.run {
            generator.writeFieldName("goToAnimationDurationMs")
            generator.writeNumber(this)
        } ?: generator.writeNullField("goToAnimationDurationMs")

        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(ignoreAspectRatio)

        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(pageBackgroundColor)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SinglePageSwipeRendererOptions {
            // direction is written as its value string and read back through Axis.AxisParser, so the
            // two must stay in step.
            val direction = node.get("direction")?.let {
                Axis.AxisParser.parse(it)
            } ?: Axis.X

            // These fallbacks repeat the constructor defaults, so both places must change
            // together. asInt truncates a fractional number, so 24.9 becomes 24.
            val minMarginBetweenPages = node.get("minMarginBetweenPages")?.asInt() ?: 24

            val rubberBandElasticity = node.get("rubberBandElasticity")?.asDouble() ?: 0.65

            val showPageBackgroundShadow = node.get("showPageBackgroundShadow")?.asBoolean() == true

            // The elvis applies only to a missing key. An explicit null or a non-boolean value
            // gives false, not true.
            val useWindowDimensionsForPageContainers = node.get("useWindowDimensionsForPageContainers")?.asBoolean() ?: true

            // Without the isNull check, asDouble would turn a serialized null into 0.0, and
            // "unset" would not survive a round trip.
            val animationDurationMs = node.get("animationDurationMs")?.let {
                if (it.isNull) null else it.asDouble()
            }

            val disableAnimations = node.get("disableAnimations")?.asBoolean() == true

            // asInt drops fractions, so 250.7 becomes 250, while animationDurationMs keeps them.
            val goToAnimationDurationMs = node.get("goToAnimationDurationMs")?.let {
                if (it.isNull) null else it.asInt()
            }

            val ignoreAspectRatio = node.get("ignoreAspectRatio")?.asBoolean() ?: false

            val pageBackgroundColor = node.get("pageBackgroundColor")?.asText() ?: "#ffffff"

            return SinglePageSwipeRendererOptions(
                direction,
                minMarginBetweenPages,
                rubberBandElasticity,
                showPageBackgroundShadow,
                useWindowDimensionsForPageContainers,
                animationDurationMs,
                disableAnimations,
                goToAnimationDurationMs,
                ignoreAspectRatio,
                pageBackgroundColor,
            )
        }
    }
}
