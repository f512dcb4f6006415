/*
 * Lists the engine's data event types with the exact wire strings used for them in JSON, and
 * converts between the two. Most wire strings are camelCase and a handful are all lowercase, so no
 * constant name itself appears in the JSON. serialize emits the wire string. parse looks the
 * node's text up in a map from wire string to constant, which the companion fills lazily on first
 * use. Any text outside that map is rejected with an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** Data event types */
public enum class EngineEventDataType(public val `value`: kotlin.String) {
    /**
     * Each value must be unique. The lookup map is filled with put in declaration order, so a
     * repeated value would make parse return only the later constant.
     */
    ACTIVE_GESTURE_TYPE_CHANGED("activeGestureTypeChanged"),
    ACTIVE_RENDERER_CHANGED("activeRendererChanged"),
    ACTIVE_TRANSFORM_CHANGED("activeTransformChanged"),
    ANNOTATION_CLICK("annotationClick"),
    ANNOTATION_CONTEXT_MENU("annotationContextMenu"),
    ANNOTATION_INTERSECTING_VISIBLE_RANGE("annotationIntersectingVisibleRange"),
    ANNOTATION_OUTSIDE_VISIBLE_RANGE("annotationOutsideVisibleRange"),
    ANNOTATION_POINTER_ENTER("annotationPointerEnter"),
    ANNOTATION_POINTER_LEAVE("annotationPointerLeave"),
    CAN_PERFORM_GO_TO_CHANGED("canPerformGoToChanged"),
    CAN_PERFORM_NEXT_CHANGED("canPerformNextChanged"),
    CAN_PERFORM_PREVIOUS_CHANGED("canPerformPreviousChanged"),
    /**
     * click, dblclick, keydown and keyup are written all lowercase, like the DOM event names,
     * rather than camelCase; parse matches only that exact spelling.
     */
    CLICK("click"),
    CONTENT_POSITION_TIMELINE_CREATE_PROGRESS("contentPositionTimelineCreateProgress"),
    DBLCLICK("dblclick"),
    KEYDOWN("keydown"),
    KEYUP("keyup"),
    LICENSE_READING_SESSION_BLOCKED("licenseReadingSessionBlocked"),
    LICENSE_READING_SESSION_CONTINUED("licenseReadingSessionContinued"),
    LICENSE_READING_SESSION_OFFLINE("licenseReadingSessionOffline"),
    LICENSE_READING_SESSION_PENDING("licenseReadingSessionPending"),
    LICENSE_READING_SESSION_STARTED("licenseReadingSessionStarted"),
    MEDIA_ELEMENT_CURRENT_TIME_CHANGED("mediaElementCurrentTimeChanged"),
    MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES("mediaElementInsideVisiblePages"),
    MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES("mediaElementOutsideVisiblePages"),
    MEDIA_ELEMENT_PAUSED("mediaElementPaused"),
    MEDIA_ELEMENT_PLAY("mediaElementPlay"),
    MEDIA_ELEMENT_READY("mediaElementReady"),
    MEDIA_ELEMENT_SEEKED("mediaElementSeeked"),
    MEDIA_ELEMENT_WAITING("mediaElementWaiting"),
    NAVIGATION_ENDED("navigationEnded"),
    NAVIGATION_INTENT("navigationIntent"),
    NAVIGATION_STARTED("navigationStarted"),
    OFFSCREEN_CONTENT_RENDERED("offscreenContentRendered"),
    OFFSCREEN_CONTENT_RENDERING("offscreenContentRendering"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATED("pageProgressionTimelineRecalculated"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATING("pageProgressionTimelineRecalculating"),
    PAGE_PROGRESSION_TIMELINE_VISIBLE_RANGE_CHANGED("pageProgressionTimelineVisibleRangeChanged"),
    /**
     * The pointer values follow the same all-lowercase spelling, so "pointerdown" parses to
     * POINTERDOWN while "pointerDown" throws.
     */
    POINTERCANCEL("pointercancel"),
    POINTERDOWN("pointerdown"),
    POINTERMOVE("pointermove"),
    POINTERUP("pointerup"),
    READER_DOCUMENT_LOADED("readerDocumentLoaded"),
    READER_DOCUMENT_UNLOADED("readerDocumentUnloaded"),
    READER_VIEW_STATE_DATA_CHANGED("readerViewStateDataChanged"),
    READING_POSITION_CHANGED("readingPositionChanged"),
    RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
    RENDERER_SCROLL_ENDED("rendererScrollEnded"),
    RENDERER_SCROLL_HEIGHT_CHANGED("rendererScrollHeightChanged"),
    RENDERER_SCROLL_STARTED("rendererScrollStarted"),
    RENDERER_TRANSITION_ENDED("rendererTransitionEnded"),
    RENDERER_TRANSITION_STARTED("rendererTransitionStarted"),
    SELECTION_CHANGED("selectionChanged"),
    SWIPE_NAVIGATION_GESTURE_PROGRESS("swipeNavigationGestureProgress"),
    SYNC_MEDIA_END_REACHED("syncMediaEndReached"),
    SYNC_MEDIA_ERROR("syncMediaError"),
    SYNC_MEDIA_PAUSED("syncMediaPaused"),
    SYNC_MEDIA_PLAY("syncMediaPlay"),
    SYNC_MEDIA_RANGE_END_REACHED("syncMediaRangeEndReached"),
    SYNC_MEDIA_RANGE_REMOVED("syncMediaRangeRemoved"),
    SYNC_MEDIA_READER_VIEW_SYNCHRONIZATION_STATE_CHANGED("syncMediaReaderViewSynchronizationStateChanged"),
    SYNC_MEDIA_READY("syncMediaReady"),
    SYNC_MEDIA_SEEKED("syncMediaSeeked"),
    SYNC_MEDIA_SEEKING("syncMediaSeeking"),
    SYNC_MEDIA_SEGMENT_ACTIVE("syncMediaSegmentActive"),
    SYNC_MEDIA_SEGMENT_DURATION_CHANGED("syncMediaSegmentDurationChanged"),
    SYNC_MEDIA_TIMELINE_CREATE_PROGRESS("syncMediaTimelineCreateProgress"),
    SYNC_MEDIA_TIMELINE_POSITION_CHANGED("syncMediaTimelinePositionChanged"),
    SYNC_MEDIA_WAITING("syncMediaWaiting"),
    VISIBLE_CONTENT_RENDERED("visibleContentRendered"),
    VISIBLE_CONTENT_RENDERING("visibleContentRendering"),
    VISIBLE_PAGES_CHANGED("visiblePagesChanged"),
    VISIBLE_RANGE_CHANGED("visibleRangeChanged") ;

    /**
     * Writes the wire string, not the constant name: SYNC_MEDIA_PLAY is written as
     * "syncMediaPlay". The caller supplies the surrounding field name or array.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        /**
         * Kotlin's default lazy initialisation is synchronised, so the map is built once even if
         * parse is first called from several threads, and is only read afterwards.
         */
        private val valueMapper: java.util.HashMap<kotlin.String, EngineEventDataType> by
            lazy {
                java.util.HashMap<kotlin.String, EngineEventDataType>().apply {
                    EngineEventDataType.values().forEach { put(it.value, it) }
                }
            }

        /**
         * Lookup is on the node's asText result and is case-sensitive. A node holding
         * "visiblePagesChanged" yields VISIBLE_PAGES_CHANGED, while "VISIBLE_PAGES_CHANGED" or a
         * JSON null finds no entry and throws.
         */
        public fun parse(node: JsonNode): EngineEventDataType = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataType: '$node'")
    }
}
