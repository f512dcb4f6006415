/*
 * Carries a reader view's state between Kotlin and JSON in both directions. serialize writes every
 * key each time and puts JSON null where a value is absent, so its output, once the caller wraps
 * it in an object, holds every key that parse demands. Enum values are written bare, nested
 * objects go through writeObject, and lists become arrays. parse undoes each shape: required
 * checks that a key is present, and objectOrNull reads the nullable objects.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Snapshot of a reader view's state, sent by the view with each model state change. The fields are
 * in alphabetical order, as ReaderViewImpl passes them positionally. serialize writes fields only;
 * parse requires every key and accepts JSON null for the nullable ones.
 */
data class ReaderViewStateData(
    val activeGestureType: ReaderViewGestureType?,
    val activeNavigationAction: NavigationAction?,
    val activeTransform: TransformData?,
    val allowedGestureTypes: List<ReaderViewGestureType>,
    val atEnd: Boolean,
    val atStart: Boolean,
    val canPerformGoTo: Boolean,
    val canPerformNext: Boolean,
    val canPerformPrevious: Boolean,
    val canTransform: Boolean,
    val contentSelectionEnabled: Boolean,
    val destroyed: Boolean,
    val offscreenContentRendering: Boolean,
    val pageProgressionDirection: ReaderViewPageProgressionDirection?,
    val readingPosition: SimpleLocatorData?,
    val refreshOnResizeEnabled: Boolean,
    val scriptedContentDocumentEventHandlersEnabled: Boolean,
    val scrollState: ReaderViewScrollStateData?,
    val visibleContentRendering: Boolean,
    val visiblePages: List<VisiblePageData>,
    val visibleRange: SimpleLocatorData?,
) {
    /**
     * Each field needs a writer here and a reader in parse; a key left out here makes parse of the
     * output fail in required.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("activeGestureType")
        // An absent gesture type is written as JSON null rather than left out, because parse calls
        // required on this key and would throw on a missing one.
        if (activeGestureType != null) activeGestureType.serialize(generator) else generator.writeNull()
        generator.writeFieldName("activeNavigationAction")
        if (activeNavigationAction != null) activeNavigationAction.serialize(generator) else generator.writeNull()
        // The safe call in the lambda never skips, since writeObject calls the lambda only after
        // finding the value non-null.
        writeObject(generator, "activeTransform", activeTransform) { activeTransform?.serialize(it) }
        generator.writeFieldName("allowedGestureTypes")
        // An empty list is written as [] and never as null.
        generator.writeStartArray()
        allowedGestureTypes.forEach { it.serialize(generator) }
        generator.writeEndArray()
        generator.writeBooleanField("atEnd", atEnd)
        generator.writeBooleanField("atStart", atStart)
        generator.writeBooleanField("canPerformGoTo", canPerformGoTo)
        generator.writeBooleanField("canPerformNext", canPerformNext)
        generator.writeBooleanField("canPerformPrevious", canPerformPrevious)
        generator.writeBooleanField("canTransform", canTransform)
        generator.writeBooleanField("contentSelectionEnabled", contentSelectionEnabled)
        generator.writeBooleanField("destroyed", destroyed)
        generator.writeBooleanField("offscreenContentRendering", offscreenContentRendering)
        generator.writeFieldName("pageProgressionDirection")
        if (pageProgressionDirection != null) pageProgressionDirection.serialize(generator) else generator.writeNull()
        // The locator's fields go inside braces opened here, and parse reads them back with
        // SimpleLocatorData.fromJson.
        writeObject(generator, "readingPosition", readingPosition) { readingPosition?.writeTo(it) }
        generator.writeBooleanField("refreshOnResizeEnabled", refreshOnResizeEnabled)
        generator.writeBooleanField("scriptedContentDocumentEventHandlersEnabled", scriptedContentDocumentEventHandlersEnabled)
        writeObject(generator, "scrollState", scrollState) { scrollState?.serialize(it) }
        generator.writeBooleanField("visibleContentRendering", visibleContentRendering)
        generator.writeFieldName("visiblePages")
        generator.writeStartArray()
        // Each page gets its own braces here, and parse checks that each element is an object
        // before VisiblePageData.parse.
        visiblePages.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        writeObject(generator, "visibleRange", visibleRange) { visibleRange?.writeTo(it) }
    }

    /**
     * Writes the key, then either JSON null or an object whose fields the lambda writes; value is
     * only tested for null, so one helper serves every nullable object field.
     */
    private fun writeObject(generator: JsonGenerator, name: String, value: Any?, fields: (JsonGenerator) -> Unit) {
        generator.writeFieldName(name)
        if (value == null) {
            generator.writeNull()
            return
        }
        generator.writeStartObject()
        fields(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * Only presence is checked: a key holding JSON null yields a null node, not Kotlin null,
         * so it passes here and each caller decides whether null is allowed.
         */
        @Throws(IOException::class)
        private fun required(node: ObjectNode, name: String): JsonNode =
            node.get(name) ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: '$name'")

        @Throws(IOException::class)
        private fun <T> objectOrNull(node: ObjectNode, name: String, parse: (ObjectNode) -> T): T? {
            // The tests run in this order: a missing key throws, JSON null gives null, and any
            // non-object throws. For example, {"scrollState": 3} fails here before
            // ReaderViewScrollStateData.parse runs.
            val value = required(node, name)
            if (value.isNull) return null
            if (value !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderViewStateData.$name. Actual: $value")
            return parse(value)
        }

        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewStateData {
            // These three are read first so that their null test can choose between null and the
            // enum parser; an enum parser is never handed a null node.
            val gesture = required(node, "activeGestureType")
            val navigation = required(node, "activeNavigationAction")
            val direction = required(node, "pageProgressionDirection")
            // Boolean fields use asBoolean, which rejects no type: JSON null or the string "yes"
            // reads as false, and the number 1 as true. A JSON null for allowedGestureTypes or
            // visiblePages iterates as no elements, so it yields an empty list.
            return ReaderViewStateData(
                activeGestureType = if (gesture.isNull) null else ReaderViewGestureType.parse(gesture),
                activeNavigationAction = if (navigation.isNull) null else NavigationAction.parse(navigation),
                activeTransform = objectOrNull(node, "activeTransform") { TransformData.parse(it) },
                allowedGestureTypes = required(node, "allowedGestureTypes").map { ReaderViewGestureType.parse(it) },
                atEnd = required(node, "atEnd").asBoolean(),
                atStart = required(node, "atStart").asBoolean(),
                canPerformGoTo = required(node, "canPerformGoTo").asBoolean(),
                canPerformNext = required(node, "canPerformNext").asBoolean(),
                canPerformPrevious = required(node, "canPerformPrevious").asBoolean(),
                canTransform = required(node, "canTransform").asBoolean(),
                contentSelectionEnabled = required(node, "contentSelectionEnabled").asBoolean(),
                destroyed = required(node, "destroyed").asBoolean(),
                offscreenContentRendering = required(node, "offscreenContentRendering").asBoolean(),
                pageProgressionDirection = if (direction.isNull) null else ReaderViewPageProgressionDirection.parse(direction),
                readingPosition = objectOrNull(node, "readingPosition") { SimpleLocatorData.fromJson(it) },
                refreshOnResizeEnabled = required(node, "refreshOnResizeEnabled").asBoolean(),
                scriptedContentDocumentEventHandlersEnabled = required(node, "scriptedContentDocumentEventHandlersEnabled").asBoolean(),
                scrollState = objectOrNull(node, "scrollState") { ReaderViewScrollStateData.parse(it) },
                visibleContentRendering = required(node, "visibleContentRendering").asBoolean(),
                visiblePages = required(node, "visiblePages").map {
                    // A list element that is not an object throws. For example, [1] fails even
                    // though the key is present.
                    if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing VisiblePageData. Actual: $it")
                    VisiblePageData.parse(it)
                },
                visibleRange = objectOrNull(node, "visibleRange") { SimpleLocatorData.fromJson(it) },
            )
        }
    }
}
