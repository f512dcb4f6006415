package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An event which is emitted when a new navigation session begins.
 *
 */
public class NavigationStartedEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT,

    type: EngineEventDataType,

    /**
     * Is the navigation a result of changing the rendering config?
     */
    public val dueToRenderingConfigChanged: Boolean,

    /** The navigation action that was passed to the navigation function. */
    public val navigationAction: NavigationAction,

    /**
     * Is the navigation replacing older navigation that is still ongoing?
     */
    public val replacedOngoingNavigation: Boolean
) : ReaderViewEngineEventData(
    objectType,
    type
)
{

    /**
     * Serialize to the input Jackson JsonGenerator
     * @param generator Jackson JsonGenerator
     *
     * @suppress
     * @hide
     */
    public override fun serialize(generator: JsonGenerator): Unit {
        // The base-class fields come first. Only field/value pairs are written, so the caller owns
        // the enclosing object.
        super.serialize(generator)
        generator.writeFieldName("dueToRenderingConfigChanged")
        generator.writeBoolean(dueToRenderingConfigChanged)
        generator.writeFieldName("navigationAction")
        // Unlike the locator in the intent event, this call is not wrapped in start/end object
        // here. NavigationAction.serialize therefore writes the complete value that follows the
        // field name.
        navigationAction.serialize(generator)
        generator.writeFieldName("replacedOngoingNavigation")
        generator.writeBoolean(replacedOngoingNavigation)
    }

    public companion object {
        /**
         * Parse NavigationStartedEngineEventData objects via conversion to Jackson JsonNode.
         *
         * @param node Jackson JsonNode ObjectNode
         * @return NavigationStartedEngineEventData
         *
         * @suppress
         * @hide
         */
        public fun parse(node: ObjectNode): NavigationStartedEngineEventData {
            val objectType: EngineEventDataObjectType
            val nodeObjectType = node.get("objectType")
            // A missing objectType defaults to this event's kind. All other keys are required and
            // throw IOException when absent.
            objectType = if (nodeObjectType == null) {
                EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT
            } else {
                EngineEventDataObjectType.parse(nodeObjectType)
            }

            val nodeType = node.get("type")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'type'")

            val type = EngineEventDataType.parse(nodeType)

            val nodeDueToRenderingConfigChanged = node.get("dueToRenderingConfigChanged")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'dueToRenderingConfigChanged'")

            // asBoolean coerces rather than rejects, so a non-boolean value parses as false
            // instead of failing.
            val dueToRenderingConfigChanged = nodeDueToRenderingConfigChanged.asBoolean()

            val nodeNavigationAction = node.get("navigationAction")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'navigationAction'")

            // The raw node is passed on without an ObjectNode check, so NavigationAction.parse
            // decides which JSON shapes it accepts.
            val navigationAction = NavigationAction.parse(nodeNavigationAction)

            val nodeReplacedOngoingNavigation = node.get("replacedOngoingNavigation")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'replacedOngoingNavigation'")

            val replacedOngoingNavigation = nodeReplacedOngoingNavigation.asBoolean()

            return NavigationStartedEngineEventData(objectType, type, dueToRenderingConfigChanged, navigationAction, replacedOngoingNavigation)
        }
    }
}
