/*
 * Converts sync-media notifications between Jackson JSON trees and typed Kotlin objects, with one
 * nested class per notification kind under a sealed base that fixes each kind's type string. Every
 * subclass holds a player id plus values specific to that kind. Its companion parse reads the
 * required keys from an ObjectNode. It throws IOException when a key is absent or a nested payload
 * is not a JSON object, and hands each nested payload to that payload's own parse. Its serialize
 * runs the base serialize first and then appends its fields to an object the caller already has
 * open, so only nested objects are closed here.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

import util.JsonFieldWriter

/**
 * Sealed, so a when over a notification can cover all thirteen subclasses without an else branch.
 * The type string passed to NativeBridgeMessage is fixed in each subclass declaration and never
 * taken from parsed JSON, because no parse method here reads a type key.
 */
public sealed class SyncMediaIncomingNotification(type: String) : NativeBridgeMessage(type = type) {
    /**
     * Adds nothing to the base output. Each subclass calls it before writing its own fields, so
     * whatever the base writes comes first in the object.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Error notice for one player. Its JSON holds playerId and a nested event object, for example
     * {"playerId": 2, "event": {...}}, with the payload's own keys inside event.
     */
    public class Error(playerId: Int, event: SyncMediaErrorEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaErrorNotification") {
        /**
         * Filled by asInt during parse, so a non-numeric or null playerId arrives as 0 and cannot
         * be told apart from a real 0 afterwards.
         */
        public val playerId: Int = playerId

        public val event: SyncMediaErrorEngineEventData = event

        /**
         * Writes fields only, into an object the caller has already opened. The payload's
         * serialize runs between the helper call and the writeEndObject below.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // After this name the generator expects a value, which the helper call supplies. The
            // two calls must stay adjacent, or the generator is left expecting a value when it
            // gets a name.
            generator.writeFieldName("playerId")
            // Writes the player id, then opens the "event" object
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            // Closes only the nested event object, balancing the helper call above; there is no
            // writeStartObject in this method. The outer object stays open for the caller, and
            // dropping this line would leave later output nested inside event.
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads playerId before event, so a node lacking both keys reports playerId. Only an
             * absent key is rejected: a key present with JSON null yields a NullNode, which asInt
             * turns into 0. For example, {"playerId": "4", "event": {...}} gives playerId 4,
             * because asInt converts numeric text.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.Error {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Error: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing Error: 'event'")
                // An event that is present but is an array, a number or null is refused here, with
                // its JSON text in the message. This happens before the payload parser runs, so
                // that parser only ever receives an ObjectNode.
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaErrorEngineEventData. Actual: $eventNode")
                }
                // If the payload parse throws, the exception leaves this method unchanged and no
                // Error is built.
                val eventTmp: SyncMediaErrorEngineEventData = SyncMediaErrorEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.Error(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Pause notice carrying only scalars: the player id and a paused-state counter, both written
     * as plain JSON numbers. No nested object is involved, so serialize has nothing to close.
     */
    public class PausedEvent(playerId: Int, pausedStateCounter: Int) : SyncMediaIncomingNotification(type = "ISyncMediaPausedEventNotification") {
        public val playerId: Int = playerId

        public val pausedStateCounter: Int = pausedStateCounter

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)
        }

        public companion object {
            /**
             * For example, {"playerId": 1, "pausedStateCounter": 5} gives PausedEvent(1, 5). A
             * fractional counter such as 5.9 is truncated to 5 by asInt and non-numeric text
             * becomes 0; neither value is range-checked.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.PausedEvent {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing PausedEvent: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val pausedStateCounterNode: JsonNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing PausedEvent: 'pausedStateCounter'")
                val pausedStateCounterTmp: Int = pausedStateCounterNode.asInt()
                return SyncMediaIncomingNotification.PausedEvent(playerIdTmp, pausedStateCounterTmp)
            }
        }
    }

    /**
     * Same fields and JSON shape as PausedEvent. Only the type string differs, so the two are told
     * apart solely by which class is built or chosen for parsing.
     */
    public class PlayEvent(playerId: Int, pausedStateCounter: Int) : SyncMediaIncomingNotification(type = "ISyncMediaPlayEventNotification") {
        public val playerId: Int = playerId

        public val pausedStateCounter: Int = pausedStateCounter

        /**
         * Key order matches PausedEvent, so both notices produce the same key sequence after the
         * base output.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)
        }

        public companion object {
            /**
             * Mirrors PausedEvent.parse. The error messages name PlayEvent, so a failure points at
             * the right kind.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.PlayEvent {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing PlayEvent: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val pausedStateCounterNode: JsonNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing PlayEvent: 'pausedStateCounter'")
                val pausedStateCounterTmp: Int = pausedStateCounterNode.asInt()
                return SyncMediaIncomingNotification.PlayEvent(playerIdTmp, pausedStateCounterTmp)
            }
        }
    }

    /**
     * Range-end notice: two numbers, two flags, and a nested range payload stored under the key
     * eventData rather than event.
     */
    public class RangeEndReached(
        playerId: Int,
        pausedStateCounter: Int,
        paused: Boolean,
        rangeRemoved: Boolean,
        eventData: SyncMediaRangeEngineEventData,
    ) : SyncMediaIncomingNotification(type = "ISyncMediaRangeEndReachedNotification") {
        public val playerId: Int = playerId

        public val pausedStateCounter: Int = pausedStateCounter

        public val paused: Boolean = paused

        /**
         * Present here but not in RangeRemoved, which otherwise has the same fields.
         */
        public val rangeRemoved: Boolean = rangeRemoved

        public val eventData: SyncMediaRangeEngineEventData = eventData

        /**
         * Unlike the notices that carry event, this method opens the nested object itself with
         * writeStartObject and closes it after the payload, so every brace for eventData is
         * written here. The keys come out in declaration order, with eventData last.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)
            generator.writeFieldName("paused")
            generator.writeBoolean(paused)
            generator.writeFieldName("rangeRemoved")
            generator.writeBoolean(rangeRemoved)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            eventData.serialize(generator)
            // Closes eventData only. The outer object is left open for the caller, as in the other
            // serializers.
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Checks five keys in declaration order. It builds the result with named arguments, so
             * reordering the constructor parameters cannot silently swap the two Boolean flags.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.RangeEndReached {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val pausedStateCounterNode: JsonNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'pausedStateCounter'")
                val pausedStateCounterTmp: Int = pausedStateCounterNode.asInt()
                val pausedNode: JsonNode = node.get("paused") ?: throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'paused'")
                // asBoolean gives true for JSON true and for the text "true", and false for JSON
                // null or other text. A flag that is present but malformed therefore reads as
                // false instead of failing.
                val pausedTmp: Boolean = pausedNode.asBoolean()
                val rangeRemovedNode: JsonNode = node.get("rangeRemoved") ?: throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'rangeRemoved'")
                val rangeRemovedTmp: Boolean = rangeRemovedNode.asBoolean()
                val eventDataNode: JsonNode = node.get("eventData") ?: throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'eventData'")
                // Refuses a non-object eventData before the range payload parser runs. The message
                // names the payload type, not the notification.
                if (eventDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: $eventDataNode")
                }
                val eventDataTmp: SyncMediaRangeEngineEventData = SyncMediaRangeEngineEventData.parse(eventDataNode)
                return SyncMediaIncomingNotification.RangeEndReached(
                    playerId = playerIdTmp,
                    pausedStateCounter = pausedStateCounterTmp,
                    paused = pausedTmp,
                    rangeRemoved = rangeRemovedTmp,
                    eventData = eventDataTmp,
                )
            }
        }
    }

    /**
     * Range-removal notice: the same layout as RangeEndReached without the rangeRemoved flag. Its
     * eventData is written with an explicit start and end object and parsed the same way.
     */
    public class RangeRemoved(
        playerId: Int,
        pausedStateCounter: Int,
        paused: Boolean,
        eventData: SyncMediaRangeEngineEventData,
    ) : SyncMediaIncomingNotification(type = "ISyncMediaRangeRemovedNotification") {
        public val playerId: Int = playerId

        public val pausedStateCounter: Int = pausedStateCounter

        public val paused: Boolean = paused

        public val eventData: SyncMediaRangeEngineEventData = eventData

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)
            generator.writeFieldName("paused")
            generator.writeBoolean(paused)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            eventData.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * A node that still carries rangeRemoved parses without error, because keys not read
             * here are ignored rather than rejected.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.RangeRemoved {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val pausedStateCounterNode: JsonNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'pausedStateCounter'")
                val pausedStateCounterTmp: Int = pausedStateCounterNode.asInt()
                val pausedNode: JsonNode = node.get("paused") ?: throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'paused'")
                val pausedTmp: Boolean = pausedNode.asBoolean()
                val eventDataNode: JsonNode = node.get("eventData") ?: throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'eventData'")
                if (eventDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: $eventDataNode")
                }
                val eventDataTmp: SyncMediaRangeEngineEventData = SyncMediaRangeEngineEventData.parse(eventDataNode)
                return SyncMediaIncomingNotification.RangeRemoved(
                    playerId = playerIdTmp,
                    pausedStateCounter = pausedStateCounterTmp,
                    paused = pausedTmp,
                    eventData = eventDataTmp,
                )
            }
        }
    }

    /**
     * Reports a new reader-view synchronization state. The nested payload sits under state instead
     * of event, so the key passed to the helper in serialize must match the key parse reads.
     */
    public class ReaderViewSynchronizationStateChanged(playerId: Int, state: SyncMediaReaderViewSynchronizationStateData) : SyncMediaIncomingNotification(type = "ISyncMediaReaderViewSynchronizationStateChangedNotification") {
        public val playerId: Int = playerId

        public val state: SyncMediaReaderViewSynchronizationStateData = state

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // The third argument names the nested key, which is state here, the same key that
            // parse looks up.
            JsonFieldWriter.writeInt(generator, playerId, "state")
            state.serialize(generator)
            // Closes state, balancing the helper call above; this method has no writeStartObject
            // of its own.
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same sequence of checks as Error.parse: playerId must be present, then state must be
             * present and an object, before the state payload parser runs.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val stateNode: JsonNode = node.get("state") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'state'")
                if (stateNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaReaderViewSynchronizationStateData. Actual: $stateNode")
                }
                val stateTmp: SyncMediaReaderViewSynchronizationStateData = SyncMediaReaderViewSynchronizationStateData.parse(stateNode)
                return SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged(playerIdTmp, stateTmp)
            }
        }
    }

    /**
     * Smallest notice: only the player id. Serialize writes one number with no nested object, and
     * parse needs one key.
     */
    public class Ready(playerId: Int) : SyncMediaIncomingNotification(type = "ISyncMediaReadyNotification") {
        public val playerId: Int = playerId

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
        }

        public companion object {
            /**
             * For example, {"playerId": 9} gives Ready(9), {"playerId": null} gives Ready(0)
             * because the key is present and asInt maps null to 0, and {} throws IOException.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.Ready {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Ready: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                return SyncMediaIncomingNotification.Ready(playerIdTmp)
            }
        }
    }

    /**
     * Seek-completed notice. It shares SyncMediaEngineEventData with Seeking and
     * TimelinePositionChanged, so all three produce the same JSON shape and differ only in the
     * type string.
     */
    public class Seeked(playerId: Int, event: SyncMediaEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaSeekedNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Same pairing as in Error: the name written just above, then the helper call, then
            // the writeEndObject below that closes event.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Failures inside SyncMediaEngineEventData.parse surface the same way for Seeked,
             * Seeking and TimelinePositionChanged, since all three call it.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.Seeked {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Seeked: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing Seeked: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.Seeked(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Seek-started notice, built the same way as Seeked with the same payload type.
     */
    public class Seeking(playerId: Int, event: SyncMediaEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaSeekingNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // The key passed here must stay event, because parse below looks up event.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * The missing-key messages name Seeking, while the object check names
             * SyncMediaEngineEventData, so a message shows whether the notification or its payload
             * was wrong.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.Seeking {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Seeking: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing Seeking: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.Seeking(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Segment-active notice with its own payload type. Its JSON layout is playerId followed by a
     * nested event object, as in Error.
     */
    public class SegmentActive(playerId: Int, event: SyncMediaSegmentActiveEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaSegmentActiveNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaSegmentActiveEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // The helper call and the writeEndObject two lines below must stay balanced around
            // event.serialize.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Rejects a missing playerId, then a missing or non-object event, before
             * SyncMediaSegmentActiveEngineEventData.parse runs.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.SegmentActive {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SegmentActive: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing SegmentActive: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentActiveEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaSegmentActiveEngineEventData = SyncMediaSegmentActiveEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.SegmentActive(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Duration-change notice for a segment. Only the payload type and the type string distinguish
     * it from SegmentActive.
     */
    public class SegmentDurationChanged(playerId: Int, event: SyncMediaSegmentDurationChangedEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaSegmentDurationChangedNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaSegmentDurationChangedEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes event through the helper and closes it below, the same way as SegmentActive.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * The playerId and event checks run in the same order as in the other event notices.
             * The object check names the duration payload type in its message.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.SegmentDurationChanged {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentDurationChangedEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaSegmentDurationChangedEngineEventData = SyncMediaSegmentDurationChangedEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.SegmentDurationChanged(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Timeline position notice, reusing the shared engine payload type from Seeked and Seeking.
     */
    public class TimelinePositionChanged(playerId: Int, event: SyncMediaEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaTimelinePositionChangedNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Changing the key passed here would break round trips with parse, which reads event.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Like every parse here, it ignores keys it does not read, including any type key.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.TimelinePositionChanged {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.TimelinePositionChanged(playerIdTmp, eventTmp)
            }
        }
    }

    /**
     * Waiting notice with its own payload type. Its serialize and parse follow the same
     * playerId-then-event pattern as Error.
     */
    public class Waiting(playerId: Int, event: SyncMediaWaitingEngineEventData) : SyncMediaIncomingNotification(type = "ISyncMediaWaitingNotification") {
        public val playerId: Int = playerId

        public val event: SyncMediaWaitingEngineEventData = event

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // As in the other event notices, the writeEndObject after the payload closes only
            // event.
            JsonFieldWriter.writeInt(generator, playerId, "event")
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Rejects a missing playerId before looking at event, and a non-object event before
             * the Waiting payload parser runs. On success, both values go to the constructor
             * positionally.
             */
            public fun parse(node: ObjectNode): SyncMediaIncomingNotification.Waiting {
                val playerIdNode: JsonNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Waiting: 'playerId'")
                val playerIdTmp: Int = playerIdNode.asInt()
                val eventNode: JsonNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing Waiting: 'event'")
                if (eventNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaWaitingEngineEventData. Actual: $eventNode")
                }
                val eventTmp: SyncMediaWaitingEngineEventData = SyncMediaWaitingEngineEventData.parse(eventNode)
                return SyncMediaIncomingNotification.Waiting(playerIdTmp, eventTmp)
            }
        }
    }
}
