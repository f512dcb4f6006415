/*
 * Defines the synchronized-media notifications sent across the native bridge, as one subclass per
 * message kind that pairs a fixed type string with a player id and its own payload. Each subclass
 * writes itself into an already-open JSON object through serialize: it calls the
 * NativeBridgeMessage serialization first, then appends its own fields in a fixed order. Each
 * subclass reads itself back from an ObjectNode through its companion parse. Nested object values
 * are wrapped in start and end object calls made in this file, while the behavior and method types
 * write their value bare. Parsing requires every key to be present and throws IOException
 * otherwise.
 */
package com.telnetro.nativebridge.message.syncmedia

import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import util.JsonFieldWriter
import java.io.IOException

/**
 * The private constructor keeps the set of notification kinds closed to the nested subclasses
 * below. Each subclass passes its wire type string up to NativeBridgeMessage, which holds it for
 * the base serialization.
 */
public sealed class SyncMediaOutgoingNotification private constructor(type: String) :
    NativeBridgeMessage(type) {

    /**
     * Adds nothing of its own beyond the base output. Subclasses call it before writing anything,
     * so whatever NativeBridgeMessage emits always comes ahead of their fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries a player id and an integer pausedStateCounter, both required on parse and always
     * written on serialize.
     */
    public class Play(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPlayNotification") {
        /**
         * Must be called with the enclosing object already open, because Jackson only allows
         * writeFieldName inside an object and nothing here opens or closes that outer object.
         * Fields go out in a fixed order: playerId 3 and pausedStateCounter 7 produce
         * "playerId":3,"pausedStateCounter":7 after the base output.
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
             * Each value is looked up by name, so the order of keys in the incoming JSON does not
             * matter, and extra keys are ignored.
             */
            public fun parse(node: ObjectNode): Play {
                // node.get returns null only when the key is absent, and that case becomes an
                // IOException. A key that is present with JSON null yields a NullNode instead, and
                // asInt then returns 0 rather than failing.
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Play: 'playerId'")
                // asInt also coerces other node kinds: the text "12" gives 12, non-numeric text
                // gives 0, and a fractional number is truncated toward zero.
                val playerId = playerIdNode.asInt()

                val pausedStateCounterNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing Play: 'pausedStateCounter'")
                val pausedStateCounter = pausedStateCounterNode.asInt()

                return Play(playerId, pausedStateCounter)
            }
        }
    }
    /**
     * Has the same fields and wire layout as Play. Only the type string and the class name quoted
     * in error messages differ.
     */
    public class Pause(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPauseNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)
        }

        public companion object {
            public fun parse(node: ObjectNode): Pause {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Pause: 'playerId'")
                val playerId = playerIdNode.asInt()

                val pausedStateCounterNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing Pause: 'pausedStateCounter'")
                val pausedStateCounter = pausedStateCounterNode.asInt()

                return Pause(playerId, pausedStateCounter)
            }
        }
    }
    /**
     * The rate is written with the Double overload of writeNumber. Because parse uses asDouble, an
     * integer JSON value such as 2 reads back as 2.0.
     */
    public class SetPlaybackRate(
        public val playerId: Int,
        public val playbackRate: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRateNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(playbackRate)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetPlaybackRate {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playerId'")
                val playerId = playerIdNode.asInt()

                val playbackRateNode = node.get("playbackRate") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'")
                val playbackRate = playbackRateNode.asDouble()

                return SetPlaybackRate(playerId, playbackRate)
            }
        }
    }
    /**
     * The volume is written and read as a Double. Neither side checks its range, so any number,
     * including a negative one, passes through unchanged.
     */
    public class SetVolume(
        public val playerId: Int,
        public val volume: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetVolumeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetVolume {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'playerId'")
                val playerId = playerIdNode.asInt()

                val volumeNode = node.get("volume") ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'")
                val volume = volumeNode.asDouble()

                return SetVolume(playerId, volume)
            }
        }
    }
    /**
     * The flag is written as a JSON boolean, but parse goes through asBoolean, which also accepts
     * some non-boolean nodes.
     */
    public class SetMuted(
        public val playerId: Int,
        public val muted: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetMutedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetMuted {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'playerId'")
                val playerId = playerIdNode.asInt()

                val mutedNode = node.get("muted") ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'")
                // asBoolean coerces: a non-zero number or the text "true" gives true, while JSON
                // null, zero or other text gives false.
                val muted = mutedNode.asBoolean()

                return SetMuted(playerId, muted)
            }
        }
    }
    /**
     * Sends a player id together with a SyncMediaReaderViewSynchronizationWaitBehavior value.
     */
    public class SetReaderViewSynchronizationWaitBehavior(
        public val playerId: Int,
        public val behavior: SyncMediaReaderViewSynchronizationWaitBehavior,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetReaderViewSynchronizationWaitBehaviorNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("behavior")

            // behavior.serialize supplies the value of the "behavior" field by itself. No start or
            // end object is written around it here, unlike the object-valued fields further down.
            behavior.serialize(generator)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetReaderViewSynchronizationWaitBehavior {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: 'playerId'")
                val playerId = playerIdNode.asInt()

                val behaviorNode = node.get("behavior") ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: 'behavior'")
                // The raw node goes to SyncMediaReaderViewSynchronizationWaitBehavior.parse
                // without an ObjectNode check, so checking the node's shape is up to that parse.
                val behavior = SyncMediaReaderViewSynchronizationWaitBehavior.parse(behaviorNode)

                return SetReaderViewSynchronizationWaitBehavior(playerId, behavior)
            }
        }
    }
    /**
     * options may be null. Its key is still written on serialize and still required on parse.
     */
    public class SetManagedReaderViewSynchronizationOptions(
        public val playerId: Int,
        public val options: SyncMediaManagedReaderViewSynchronizationOptions?,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetManagedReaderViewSynchronizationOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            // Null options are written as an explicit null field rather than left out, because
            // parse throws when the "options" key is absent.
            if (options !== null) {
                generator.writeFieldName("options")

                // The braces are written here around options.serialize, so that method is expected
                // to emit only the inner fields of the options object.
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("options")
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): SetManagedReaderViewSynchronizationOptions {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: 'playerId'")
                val playerId = playerIdNode.asInt()

                val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: 'options'")
                // An explicit JSON null maps to null. Any other value must be an object, or
                // parsing fails with the offending node's text in the message.
                val options: SyncMediaManagedReaderViewSynchronizationOptions? = if (optionsNode.isNull) null else {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaManagedReaderViewSynchronizationOptions. Actual: " + optionsNode)
                    }

                    SyncMediaManagedReaderViewSynchronizationOptions.parse(optionsNode)
                }

                return SetManagedReaderViewSynchronizationOptions(playerId, options)
            }
        }
    }
    /**
     * Sends a player id and a required SyncMediaTimelinePositionData object.
     */
    public class SeekToTimelinePosition(
        public val playerId: Int,
        public val timelinePositionData: SyncMediaTimelinePositionData,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToTimelinePositionNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes the player id and opens the "timelinePositionData" object, closed below.
            JsonFieldWriter.write(generator, playerId, "timelinePositionData")

            timelinePositionData.serialize(generator)
            // Closes the object opened inside JsonFieldWriter.write. Dropping either this call or
            // that one alone would leave the generator's object nesting unbalanced.
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToTimelinePosition {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: 'playerId'")
                val playerId = playerIdNode.asInt()

                val timelinePositionDataNode = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: 'timelinePositionData'")
                // Unlike the nullable fields in this file, a JSON null is rejected here, because a
                // NullNode is not an ObjectNode.
                if (timelinePositionDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + timelinePositionDataNode)
                }

                val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataNode)

                return SeekToTimelinePosition(playerId, timelinePositionData)
            }
        }
    }
    /**
     * Carries a player id and a required snapToVisiblePagesBoundary flag. SeekToPreviousSegment
     * has the same layout under its own type string.
     */
    public class SeekToNextSegment(
        public val playerId: Int,
        public val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToNextSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(snapToVisiblePagesBoundary)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToNextSegment {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: 'playerId'")
                val playerId = playerIdNode.asInt()

                val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary") ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: 'snapToVisiblePagesBoundary'")
                // asBoolean gives false for a JSON null or for unrecognised text, so a malformed
                // flag reads as false rather than raising an error.
                val snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()

                return SeekToNextSegment(playerId, snapToVisiblePagesBoundary)
            }
        }
    }
    /**
     * Has the same fields, serialization order and parse rules as SeekToNextSegment.
     */
    public class SeekToPreviousSegment(
        public val playerId: Int,
        public val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToPreviousSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(snapToVisiblePagesBoundary)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToPreviousSegment {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: 'playerId'")
                val playerId = playerIdNode.asInt()

                val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary") ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: 'snapToVisiblePagesBoundary'")
                val snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()

                return SeekToPreviousSegment(playerId, snapToVisiblePagesBoundary)
            }
        }
    }
    /**
     * Both range and options are required and non-null. Each must arrive as a JSON object.
     */
    public class SetPlaybackRange(
        public val playerId: Int,
        public val range: SyncMediaTimelineRangeData,
        public val options: SyncMediaPlaybackRangeOptions,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes the player id and opens the "range" object, closed below.
            JsonFieldWriter.write(generator, playerId, "range")

            range.serialize(generator)
            // Ends the range object opened through JsonFieldWriter. The options object that
            // follows is opened and closed entirely in this method.
            generator.writeEndObject()
            generator.writeFieldName("options")

            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): SetPlaybackRange {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'playerId'")
                val playerId = playerIdNode.asInt()

                val rangeNode = node.get("range") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'range'")
                // range is checked before options, so when both are malformed the error reports
                // range.
                if (rangeNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " + rangeNode)
                }

                val range = SyncMediaTimelineRangeData.parse(rangeNode)

                val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'options'")
                if (optionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: " + optionsNode)
                }

                // SyncMediaPlaybackRangeOptions.parse receives a node already confirmed to be an
                // object. Any further validation of its contents happens there.
                val options = SyncMediaPlaybackRangeOptions.parse(optionsNode)

                return SetPlaybackRange(playerId, range, options)
            }
        }
    }
    /**
     * Its only payload is the player id. Any other keys in the node are ignored on parse.
     */
    public class RemovePlaybackRange(
        public val playerId: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaRemovePlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
        }

        public companion object {
            public fun parse(node: ObjectNode): RemovePlaybackRange {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing RemovePlaybackRange: 'playerId'")
                val playerId = playerIdNode.asInt()

                return RemovePlaybackRange(playerId)
            }
        }
    }
    /**
     * method is required. timelinePosition and locator are nullable, but both keys are always
     * written and both are required on parse.
     */
    public class AttemptReaderViewSynchronization(
        public val playerId: Int,
        public val method: SyncMediaReaderViewSynchronizationMethod,
        public val timelinePosition: SyncMediaTimelinePositionData?,
        public val locator: SimpleLocatorData?,
    ) : SyncMediaOutgoingNotification("ISyncMediaAttemptReaderViewSynchronizationNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("method")

            // Like behavior above, method writes its own value for the field, with no braces added
            // here.
            method.serialize(generator)
            // A null position is written as an explicit null field so that parse, which demands
            // the key, can read it back as null.
            if (timelinePosition !== null) {
                generator.writeFieldName("timelinePosition")

                generator.writeStartObject()
                timelinePosition.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("timelinePosition")
            }
            // SimpleLocatorData uses writeTo and fromJson rather than serialize and parse, but the
            // same bracketing applies: the braces are written here and writeTo supplies the inner
            // fields.
            if (locator !== null) {
                generator.writeFieldName("locator")

                generator.writeStartObject()
                locator.writeTo(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("locator")
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): AttemptReaderViewSynchronization {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'playerId'")
                val playerId = playerIdNode.asInt()

                val methodNode = node.get("method") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'method'")
                val method = SyncMediaReaderViewSynchronizationMethod.parse(methodNode)

                // Fields are read in the order playerId, method, timelinePosition, locator, so the
                // first missing or malformed one is the one reported in the IOException.
                val timelinePositionNode = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'timelinePosition'")
                val timelinePosition: SyncMediaTimelinePositionData? = if (timelinePositionNode.isNull) null else {
                    if (timelinePositionNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + timelinePositionNode)
                    }

                    SyncMediaTimelinePositionData.parse(timelinePositionNode)
                }

                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'locator'")
                // Follows the same null handling as timelinePosition: JSON null becomes null, and
                // a non-object value throws before fromJson is reached.
                val locator: SimpleLocatorData? = if (locatorNode.isNull) null else {
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }

                    SimpleLocatorData.fromJson(locatorNode)
                }

                return AttemptReaderViewSynchronization(playerId, method, timelinePosition, locator)
            }
        }
    }
    /**
     * Carries a player id and an approximateElapsedTimeMs value stored as a 32-bit Int.
     */
    public class SeekToApproximateElapsedTime(
        public val playerId: Int,
        public val approximateElapsedTimeMs: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToApproximateElapsedTimeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("approximateElapsedTimeMs")
            generator.writeNumber(approximateElapsedTimeMs)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToApproximateElapsedTime {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: 'playerId'")
                val playerId = playerIdNode.asInt()

                val approximateElapsedTimeMsNode = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: 'approximateElapsedTimeMs'")
                // asInt does not reject out-of-range or fractional input. For example, 1500.7 is
                // truncated to 1500, and a number beyond Int range is narrowed by Jackson instead
                // of failing.
                val approximateElapsedTimeMs = approximateElapsedTimeMsNode.asInt()

                return SeekToApproximateElapsedTime(playerId, approximateElapsedTimeMs)
            }
        }
    }
}
