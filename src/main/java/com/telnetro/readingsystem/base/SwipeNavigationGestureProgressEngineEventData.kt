/*
 * Reports the progress of a swipe navigation gesture: an animation progress value, raw and
 * relative pointer deltas, and the navigation action that completing the gesture would perform.
 * serialize appends these fields after the base ReaderViewEngineEventData fields and hands the
 * action to NavigationAction.serialize. parse mirrors it field by field. objectType is optional
 * with a swipe-progress default, and every other property must be present, otherwise an
 * IOException names the missing key. None of the fields is nullable, so there is no JSON null
 * handling here.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SwipeNavigationGestureProgressEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT,
    type: EngineEventDataType,
    val animationProgress: Double,
    val deltaX: Double,
    val deltaY: Double,
    val pendingNavigationAction: NavigationAction, // Action that will be performed when the gesture is completed.
    val relativeDeltaClientX: Double,
    val relativeDeltaClientY: Double,
    val relativeDeltaScreenX: Double,
    val relativeDeltaScreenY: Double,
): ReaderViewEngineEventData(objectType, type) {
    /**
     * Writes the base fields first and then eight fields of its own in a fixed order. It opens and
     * closes no object, so the caller supplies the enclosing braces.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("animationProgress")
        generator.writeNumber(animationProgress)
        generator.writeFieldName("deltaX")
        generator.writeNumber(deltaX)
        generator.writeFieldName("deltaY")
        generator.writeNumber(deltaY)
        generator.writeFieldName("pendingNavigationAction")
        // After the field name, NavigationAction.serialize must write exactly one JSON value so
        // that the generator accepts the following writeFieldName.
        pendingNavigationAction.serialize(generator)
        generator.writeFieldName("relativeDeltaClientX")
        generator.writeNumber(relativeDeltaClientX)
        generator.writeFieldName("relativeDeltaClientY")
        generator.writeNumber(relativeDeltaClientY)
        generator.writeFieldName("relativeDeltaScreenX")
        generator.writeNumber(relativeDeltaScreenX)
        generator.writeFieldName("relativeDeltaScreenY")
        generator.writeNumber(relativeDeltaScreenY)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SwipeNavigationGestureProgressEngineEventData {
            val objectType = run {
                // A missing objectType falls back to
                // SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT, while a missing type below is an
                // error.
                val rawNode = node.get("objectType") ?: return@run EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT
                EngineEventDataObjectType.parse(rawNode)
            }
            val type = run {
                val rawNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'type'")
                EngineEventDataType.parse(rawNode)
            }
            val animationProgress = run {
                val rawNode = node.get("animationProgress") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'animationProgress'")
                // asDouble converts both numeric and numeric-text nodes. A value that cannot be
                // converted becomes 0.0 rather than raising an error, and the same holds for each
                // delta below.
                rawNode.asDouble()
            }
            val deltaX = run {
                val rawNode = node.get("deltaX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaX'")
                rawNode.asDouble()
            }
            val deltaY = run {
                val rawNode = node.get("deltaY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaY'")
                rawNode.asDouble()
            }
            val pendingNavigationAction = run {
                val rawNode = node.get("pendingNavigationAction") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'pendingNavigationAction'")
                // No type check is made here, so a node of any shape reaches
                // NavigationAction.parse.
                NavigationAction.parse(rawNode)
            }
            val relativeDeltaClientX = run {
                val rawNode = node.get("relativeDeltaClientX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientX'")
                rawNode.asDouble()
            }
            val relativeDeltaClientY = run {
                val rawNode = node.get("relativeDeltaClientY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientY'")
                rawNode.asDouble()
            }
            val relativeDeltaScreenX = run {
                val rawNode = node.get("relativeDeltaScreenX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenX'")
                rawNode.asDouble()
            }
            val relativeDeltaScreenY = run {
                val rawNode = node.get("relativeDeltaScreenY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenY'")
                rawNode.asDouble()
            }
            // Arguments are positional, and several neighbouring arguments are Doubles. Swapping
            // two of them, for example deltaX and deltaY, would still compile, so this order must
            // match the constructor.
            return SwipeNavigationGestureProgressEngineEventData(objectType, type, animationProgress, deltaX, deltaY, pendingNavigationAction, relativeDeltaClientX, relativeDeltaClientY, relativeDeltaScreenX, relativeDeltaScreenY)
        }
    }
}
