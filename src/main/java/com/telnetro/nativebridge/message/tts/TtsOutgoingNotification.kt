/*
 * Defines the text-to-speech events sent back over the native bridge, each as a nested class with
 * its own type string for NativeBridgeMessage. Parsing mirrors the incoming commands: keys are
 * read from an ObjectNode with lenient asInt/asText conversion, and an IOException is thrown when
 * a required key is absent. Serialization writes the superclass output and then each field in
 * declaration order. All events identify a synthesizer and an utterance, and OnUtteranceBoundary
 * adds an offset and an optional length.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The private constructor limits subclasses to the four nested here, keeping `when` checks over
 * this type exhaustive.
 */
sealed class TtsOutgoingNotification private constructor(type: String, ) : NativeBridgeMessage(type) {
    class OnUtteranceBoundary(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
        val startOffset: Int,
        val length: Int?,
    ) : TtsOutgoingNotification(type = "ITtsOnUtteranceBoundaryNotification") {
        companion object {
            /**
             * Unlike the other keys, length may be null, but the key itself must be present.
             * {"length": null} gives null, {"length": 5} gives 5, and a missing "length" key
             * throws.
             */
            fun parse(node: ObjectNode): OnUtteranceBoundary {
                return OnUtteranceBoundary(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'ttsSynthesizerId'"),
                    utteranceId = node["utteranceId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'utteranceId'"),
                    startOffset = node["startOffset"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'startOffset'"),
                    length = (node["length"]
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'length'"))
                            .let { if (it.isNull) null else it.asInt() },
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)

            generator.writeFieldName("startOffset")
            generator.writeNumber(startOffset)

            // A null length is written as an explicit JSON null rather than being omitted. This
            // keeps the key present, which parse requires, so a serialized boundary parses back
            // successfully.
            if (length != null) {
                generator.writeFieldName("length")
                generator.writeNumber(length)
            } else {
                generator.writeNullField("length")
            }
        }
    }

    class OnUtteranceEnd(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
    ) : TtsOutgoingNotification(type = "ITtsOnUtteranceEndNotification") {
        companion object {
            /**
             * Both ids are required, and a non-numeric value becomes 0 rather than failing.
             */
            fun parse(node: ObjectNode): OnUtteranceEnd {
                return OnUtteranceEnd(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'ttsSynthesizerId'"),
                    utteranceId = node["utteranceId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'utteranceId'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }
    }

    class OnUtteranceError(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
        val error: String,
    ) : TtsOutgoingNotification(type = "ITtsOnUtteranceErrorNotification") {
        companion object {
            /**
             * The error key must exist. A JSON null still passes the check, since Jackson returns
             * a NullNode rather than Kotlin null, and asText() turns it into text.
             */
            fun parse(node: ObjectNode): OnUtteranceError {
                return OnUtteranceError(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'ttsSynthesizerId'"),
                    utteranceId = node["utteranceId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'utteranceId'"),
                    error = node["error"]?.asText()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'error'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)

            // Written as a JSON string, so any characters in the error text are escaped by the
            // generator.
            generator.writeFieldName("error")
            generator.writeString(error)
        }
    }

    class OnUtterancePaused(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
    ) : TtsOutgoingNotification(type = "ITtsOnUtterancePausedNotification") {
        companion object {
            /**
             * Same two-id shape as OnUtteranceEnd. The two events differ only by their type
             * string.
             */
            fun parse(node: ObjectNode): OnUtterancePaused {
                return OnUtterancePaused(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'ttsSynthesizerId'"),
                    utteranceId = node["utteranceId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'utteranceId'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }
    }

    /**
     * Subclass calls to super.serialize arrive here and go straight on to NativeBridgeMessage, so
     * the base output precedes the event's fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
