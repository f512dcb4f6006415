/*
 * Carries a navigation-intent event from the reader view engine and converts it to and from
 * Jackson JSON. serialize writes the parent's fields first and then this class's fields, all as
 * entries inside an object the caller has already opened. parse rebuilds an instance from an
 * ObjectNode: only objectType may be absent, and every other missing key throws IOException. The
 * three nullable properties are always written, as JSON null when unset, because parse requires
 * those keys to be present.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An engine event that represents an intent to navigate.
 */
public class NavigationIntentEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT,

    type: EngineEventDataType,

    /**
     * Is this navigation attempt internal or external?
     */
    public val internalNavigation: Boolean,

    /**
     * The locator that identifies the target of the navigation
     */
    public val locator: SimpleLocatorData,

    /**
     * The zero-based index of the reader-document that should be loaded for this navigation
     */
    public val readerDocumentIndexInSpine: Int?,

    /**
     * The related event that triggered this navigation if applicable
     */
    public val relatedEvent: MouseEngineEventData?,

    /**
     * The zero-based index of the reader-document that triggered this navigation,
     * if this is an internal navigation
     */
    public val sourceReaderDocumentIndexInSpine: Int?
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
        // Parent entries come first. No writeStartObject is called here, so calling this outside
        // an open JSON object makes Jackson fail.
        super.serialize(generator)
        generator.writeFieldName("internalNavigation")
        generator.writeBoolean(internalNavigation)
        generator.writeFieldName("locator")
        // writeTo emits only the locator's entries, so the surrounding start and end markers are
        // written here; relatedEvent is wrapped the same way.
        generator.writeStartObject()
        locator.writeTo(generator)
        generator.writeEndObject()
        // An explicit null entry is written instead of leaving the key out, since parse rejects a
        // missing readerDocumentIndexInSpine.
        if (readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }
        if (relatedEvent != null) {
            generator.writeFieldName("relatedEvent")
            generator.writeStartObject()
            relatedEvent.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("relatedEvent")
        }
        if (sourceReaderDocumentIndexInSpine != null) {
            generator.writeFieldName("sourceReaderDocumentIndexInSpine")
            generator.writeNumber(sourceReaderDocumentIndexInSpine)
        } else {
            generator.writeNullField("sourceReaderDocumentIndexInSpine")
        }
    }

    public companion object {
        /**
         * Parse NavigationIntentEngineEventData objects via conversion to Jackson JsonNode.
         *
         * @param node Jackson JsonNode ObjectNode
         * @return NavigationIntentEngineEventData
         *
         * @suppress
         * @hide
         */
        public fun parse(node: ObjectNode): NavigationIntentEngineEventData {
            // A missing objectType falls back to NAVIGATION_INTENT_ENGINE_EVENT. A present value
            // is parsed and kept as given, even if it names another event kind.
            val objectType: EngineEventDataObjectType
            val nodeObjectType = node.get("objectType")
            objectType = if (nodeObjectType == null) {
                EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT
            } else {
                EngineEventDataObjectType.parse(nodeObjectType)
            }

            val nodeType = node.get("type")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'type'")

            val type = EngineEventDataType.parse(nodeType)

            val nodeInternalNavigation = node.get("internalNavigation")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'internalNavigation'")

            // asBoolean does not reject non-boolean input: the string "true" gives true, while
            // JSON null or an object gives false.
            val internalNavigation = nodeInternalNavigation.asBoolean()

            val nodeLocator = node.get("locator")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'locator'")

            // JSON null also fails this check, so the locator can never be null.
            if (nodeLocator !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${nodeLocator}")
            }

            val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(nodeLocator)

            val nodeReaderDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'readerDocumentIndexInSpine'")

            val readerDocumentIndexInSpine: Int?
            readerDocumentIndexInSpine = if (nodeReaderDocumentIndexInSpine.isNull()) {
                null
            } else {
                nodeReaderDocumentIndexInSpine.asInt()
            }

            val nodeRelatedEvent = node.get("relatedEvent")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'relatedEvent'")

            val relatedEvent: MouseEngineEventData?
            relatedEvent = if (nodeRelatedEvent.isNull()) {
                null
            } else {
                // Once null is ruled out, any non-object value such as a number is rejected rather
                // than coerced.
                if (nodeRelatedEvent !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: ${nodeRelatedEvent}")
                }
                
                MouseEngineEventData.parse(nodeRelatedEvent)
            }

            val nodeSourceReaderDocumentIndexInSpine = node.get("sourceReaderDocumentIndexInSpine")
                ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'sourceReaderDocumentIndexInSpine'")

            val sourceReaderDocumentIndexInSpine: Int?
            sourceReaderDocumentIndexInSpine = if (nodeSourceReaderDocumentIndexInSpine.isNull()) {
                null
            } else {
                nodeSourceReaderDocumentIndexInSpine.asInt()
            }

            // Arguments are positional and must match the constructor order.
            return NavigationIntentEngineEventData(objectType, type, internalNavigation, locator, readerDocumentIndexInSpine, relatedEvent, sourceReaderDocumentIndexInSpine)
        }
    }
}
