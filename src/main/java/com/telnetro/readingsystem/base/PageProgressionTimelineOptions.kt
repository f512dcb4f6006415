/*
 * Holds the switches for the page progression timeline and converts them to and from Jackson JSON.
 * serialize always writes all three booleans as entries inside an object the caller has opened.
 * parse treats every key as optional and falls back to the constructor's defaults (true, true,
 * false), so parsing an empty object yields the same value as PageProgressionTimelineOptions().
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class PageProgressionTimelineOptions (
    /**
     * Should the recalculation be delayed until the pages are visible?
     */
    public val delayRecalculationUntilPagesVisible: Boolean = true,

    /**
     * Should the page progression timeline be enabled?
     */
    public val enabled: Boolean = true,

    /**
     * Should a complete rendition be forced?
     */
    public val forceCompleteRendition: Boolean = false
) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("delayRecalculationUntilPagesVisible")
        generator.writeBoolean(delayRecalculationUntilPagesVisible)
        generator.writeFieldName("enabled")
        generator.writeBoolean(enabled)
        generator.writeFieldName("forceCompleteRendition")
        generator.writeBoolean(forceCompleteRendition)
    }

    public companion object {
        public fun parse(node: ObjectNode): PageProgressionTimelineOptions {
            val nodeDelayRecalculationUntilPagesVisible = node.get("delayRecalculationUntilPagesVisible")
            // Only a missing key takes the default. An explicit JSON null is present, and
            // asBoolean turns it into false, so {"enabled": null} turns the timeline off.
            val delayRecalculationUntilPagesVisible = if (nodeDelayRecalculationUntilPagesVisible == null) {
                true 
            } else  {
                nodeDelayRecalculationUntilPagesVisible.asBoolean()
            }

            val nodeEnabled = node.get("enabled")
            val enabled = if (nodeEnabled == null) {
                true 
            } else  {
                nodeEnabled.asBoolean()
            }

            val nodeForceCompleteRendition = node.get("forceCompleteRendition")
            val forceCompleteRendition = if (nodeForceCompleteRendition == null) {
                false 
            } else  {
                nodeForceCompleteRendition.asBoolean()
            }

            // The fallback literals above must stay in step with the constructor defaults, or a
            // parsed empty object will differ from a default instance.
            return PageProgressionTimelineOptions(delayRecalculationUntilPagesVisible, enabled, forceCompleteRendition)
        }
    }
}
