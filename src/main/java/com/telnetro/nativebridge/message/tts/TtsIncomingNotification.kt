/*
 * Defines the text-to-speech commands that arrive over the native bridge, with one nested class
 * per command, each fixing its own type string for NativeBridgeMessage. Each class is built from a
 * Jackson ObjectNode by its companion parse and written back by serialize, which calls the
 * superclass serialize first and then appends its own fields in declaration order. Every command
 * carries a ttsSynthesizerId, and SetMuted, SetPlaybackRate and SetVolume add one scalar each.
 * AddUtterance adds a nested TtsUtteranceData, which parses and serializes itself. A missing
 * required key makes parse throw an IOException naming the class and the property.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.TtsUtteranceData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import util.JsonFieldWriter

/**
 * The private constructor means only the classes nested here can extend this type, so a `when`
 * over it is exhaustive with exactly eight branches.
 */
sealed class TtsIncomingNotification private constructor(type: String, ) : NativeBridgeMessage(type) {
    class AddUtterance(
        val ttsSynthesizerId: Int,
        val utteranceData: TtsUtteranceData,
    ) : TtsIncomingNotification(type = "ITtsAddUtteranceNotification") {
        companion object {
            /**
             * Each key is looked up with node[...], which yields Kotlin null only when the key is
             * absent, and that case throws. A key holding JSON null still passes, and asInt()
             * turns it into 0.
             */
            fun parse(node: ObjectNode): AddUtterance {
                return AddUtterance(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'ttsSynthesizerId'"),
                    utteranceData = node["utteranceData"]?.let {
                        // Rejects anything but a JSON object, including an explicit null, before
                        // TtsUtteranceData sees it. After the check `it` is smart-cast to
                        // ObjectNode, so the next let passes the right type to
                        // TtsUtteranceData.parse.
                        if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing TtsUtteranceData. Actual: $it")
                        it
                    }
                        ?.let { TtsUtteranceData.parse(it) }
                            ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'utteranceData'"),
                )
            }
        }

        /**
         * Order matters: the superclass output comes first, then the id field name. The id and the
         * "utteranceData" name go to JsonFieldWriter, and then TtsUtteranceData writes its own
         * content into the same generator.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            JsonFieldWriter.write(generator, value = ttsSynthesizerId, name = "utteranceData")

            this.utteranceData.serialize(generator = generator)

            generator.writeEndObject()
        }
    }

    class ClearAndPause(
        val ttsSynthesizerId: Int,
    ) : TtsIncomingNotification(type = "ITtsClearAndPauseNotification") {
        companion object {
            /**
             * asInt() is lenient. {"ttsSynthesizerId": "7"} parses to 7, while a non-numeric
             * string or null gives 0 instead of throwing, so only a truly absent key is rejected.
             */
            fun parse(node: ObjectNode): ClearAndPause {
                return ClearAndPause(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing ClearAndPause: 'ttsSynthesizerId'"),
                )
            }
        }

        /**
         * Writes the id as a JSON number directly after whatever the superclass serialize emitted.
         * Destroy, Pause and Play below use this same body, so for those four commands the type
         * string is the only difference.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    /**
     * Carries only the synthesizer id, so parse fails solely when that key is absent.
     */
    class Destroy(
        val ttsSynthesizerId: Int,
    ) : TtsIncomingNotification(type = "ITtsDestroyNotification") {
        companion object {
            fun parse(node: ObjectNode): Destroy {
                return Destroy(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing Destroy: 'ttsSynthesizerId'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    /**
     * Same single-id shape as ClearAndPause. Only the type string passed to the superclass tells
     * these messages apart on the wire.
     */
    class Pause(
        val ttsSynthesizerId: Int,
    ) : TtsIncomingNotification(type = "ITtsPauseNotification") {
        companion object {
            fun parse(node: ObjectNode): Pause {
                return Pause(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing Pause: 'ttsSynthesizerId'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    /**
     * Same single-id shape. Parse and serialize are symmetric, so a parsed Play serializes back to
     * the same id.
     */
    class Play(
        val ttsSynthesizerId: Int,
    ) : TtsIncomingNotification(type = "ITtsPlayNotification") {
        companion object {
            fun parse(node: ObjectNode): Play {
                return Play(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing Play: 'ttsSynthesizerId'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    class SetMuted(
        val ttsSynthesizerId: Int,
        val muted: Boolean,
    ) : TtsIncomingNotification(type = "ITtsSetMutedNotification") {
        companion object {
            /**
             * asBoolean() also accepts loosely typed input. The text "true" gives true, and a
             * numeric node gives true when it is non-zero, for example 1 gives true and 0 gives
             * false. A null value gives false.
             */
            fun parse(node: ObjectNode): SetMuted {
                return SetMuted(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'ttsSynthesizerId'"),
                    muted = node["muted"]?.asBoolean()
                            ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // The field order written here is id then muted; parse reads by key, so the order is
            // not required for round-tripping.
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }
    }

    class SetPlaybackRate(
        val ttsSynthesizerId: Int,
        val playbackRate: Double,
    ) : TtsIncomingNotification(type = "ITtsSetPlaybackRateNotification") {
        companion object {
            /**
             * No range check is made on playbackRate. Any double passes, including 0 or negative
             * values, and a non-numeric string or null becomes 0.0.
             */
            fun parse(node: ObjectNode): SetPlaybackRate {
                return SetPlaybackRate(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'ttsSynthesizerId'"),
                    playbackRate = node["playbackRate"]?.asDouble()
                            ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("playbackRate")
            generator.writeNumber(playbackRate)
        }
    }

    class SetVolume(
        val ttsSynthesizerId: Int,
        val volume: Double,
    ) : TtsIncomingNotification(type = "ITtsSetVolumeNotification") {
        companion object {
            /**
             * Like playbackRate, volume is taken as any double, with no clamping. A value such as
             * 1.5 or -1 reaches the constructor unchanged.
             */
            fun parse(node: ObjectNode): SetVolume {
                return SetVolume(
                    ttsSynthesizerId = node["ttsSynthesizerId"]?.asInt()
                            ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'ttsSynthesizerId'"),
                    volume = node["volume"]?.asDouble()
                            ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }
    }

    /**
     * Each subclass's super.serialize lands here and forwards to NativeBridgeMessage, so the
     * shared output is written before any subclass field.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
