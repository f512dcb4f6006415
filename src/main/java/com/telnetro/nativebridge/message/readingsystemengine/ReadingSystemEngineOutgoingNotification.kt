/*
 * Defines the outgoing reading system engine notifications as a closed set of nested message
 * types, each able to write itself to a Jackson generator and rebuild itself from a parsed JSON
 * object. Each subclass's serialize calls the base serialize first and then appends its own named
 * fields, without writing braces around them. Each companion parse looks up the same field names,
 * throwing IOException when a required property is absent or a nested value is not a JSON object.
 * Nested option types are delegated to their own serialize and parse, inside object braces written
 * here.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The private constructor means only the classes nested in this body can extend it, and each
 * passes its fixed type string up to NativeBridgeMessage.
 */
abstract class ReadingSystemEngineOutgoingNotification private constructor(type: String) :
    NativeBridgeMessage(type) {

    /**
     * Adds nothing to the base output; subclasses call it first so the base fields come before
     * their own.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }


    /**
     * Writes and parses its three fields in the order licenseOptions, useTouchEventsOnIos,
     * webClientOptions.
     */
    class Configuration(
        val licenseOptions: ReadingSystemEngineLicenseOptions,
        val useTouchEventsOnIos: Boolean,
        val webClientOptions: WebClientOptions
    ) :
        ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineConfigurationNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The start and end object calls come from here, so licenseOptions.serialize writes
            // only the inner fields; webClientOptions follows the same pattern below.
            generator.writeFieldName("licenseOptions")
            generator.writeStartObject()
            this.licenseOptions.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("useTouchEventsOnIos")
            generator.writeBoolean(this.useTouchEventsOnIos)

            generator.writeFieldName("webClientOptions")
            generator.writeStartObject()
            this.webClientOptions.serialize(generator)
            generator.writeEndObject()

        }


        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Configuration {

                // A missing key makes node.get return null and throws; a present non-object value,
                // including an explicit JSON null, fails the ObjectNode check instead.
                val licenseOptionsNode: JsonNode = node.get("licenseOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'licenseOptions'")
                if (licenseOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReadingSystemEngineLicenseOptions. Actual: " + licenseOptionsNode)
                }
                val licenseOptions = ReadingSystemEngineLicenseOptions.parse(licenseOptionsNode)

                val useTouchEventsOnIosNode = node.get("useTouchEventsOnIos")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'useTouchEventsOnIos'")

                // asBoolean coerces rather than validates: a number 0 gives false, a nonzero
                // number gives true, the text "true" gives true, and other values give false.
                val useTouchEventsOnIos = useTouchEventsOnIosNode.asBoolean()

                val webClientOptionsNode: JsonNode = node.get("webClientOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'webClientOptions'")
                if (webClientOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing WebClientOptions. Actual: " + webClientOptionsNode)
                }
                val webClientOptions = WebClientOptions.parse(webClientOptionsNode)

                return Configuration(
                    licenseOptions = licenseOptions,
                    useTouchEventsOnIos = useTouchEventsOnIos,
                    webClientOptions = webClientOptions
                )

            }


        }


    }

    /**
     * The options default to null, so callers pass the two ids by name and may leave options out.
     */
    class CreateSyncMediaPlayer(
        val options: SyncMediaPlayerInitOptions? = null,
        val playerId: Int,
        val syncMediaTimelineId: Int
    ) :
        ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineCreateSyncMediaPlayerNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null options is left out of the output entirely rather than written as JSON null,
            // which matches parse treating a missing key as null.
            options?.let {
                generator.writeFieldName("options")
                generator.writeStartObject()
                this.options?.serialize(generator)
                generator.writeEndObject()
            }


            // Both ids are always written, unlike options.
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)


            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(this.syncMediaTimelineId)

        }


        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateSyncMediaPlayer {

                val optionsNode: JsonNode? = node.get("options")
                // Only a missing key yields null; an explicit JSON null arrives as a NullNode,
                // which is not an ObjectNode and so throws.
                val options = if (optionsNode == null) {
                    null
                } else {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaPlayerInitOptions. Actual: " + optionsNode)
                    }
                    SyncMediaPlayerInitOptions.parse(optionsNode)
                }

                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'playerId'")

                // asInt also coerces: the text "7" gives 7, a non-numeric value gives 0, and 3.9
                // is truncated to 3, so a malformed id is not reported as an error.
                val playerId = playerIdNode.asInt()

                val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'syncMediaTimelineId'")

                val syncMediaTimelineId = syncMediaTimelineIdNode.asInt()
                return CreateSyncMediaPlayer(
                    options = options,
                    playerId = playerId,
                    syncMediaTimelineId = syncMediaTimelineId
                )

            }


        }


    }

    /**
     * The wire form is the base fields plus a single playerId number.
     */
    class DestroySyncMediaPlayer(
        val playerId: Int
    ) :
        ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineDestroySyncMediaPlayerNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)

        }


        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): DestroySyncMediaPlayer {

                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing DestroySyncMediaPlayer: 'playerId'")

                // As in CreateSyncMediaPlayer, a non-numeric playerId becomes 0 here rather than
                // an IOException.
                val playerId = playerIdNode.asInt()
                return DestroySyncMediaPlayer(
                    playerId = playerId
                )

            }


        }


    }

    /**
     * Serialized and parsed the same way as DestroySyncMediaPlayer, with publicationId as its only
     * field.
     */
    class UnloadPublication(
        val publicationId: Int
    ) :
        ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineUnloadPublicationNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

        }


        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): UnloadPublication {

                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing UnloadPublication: 'publicationId'")

                // A non-numeric publicationId likewise parses to 0, while a missing one throws
                // above.
                val publicationId = publicationIdNode.asInt()
                return UnloadPublication(
                    publicationId = publicationId
                )

            }


        }


    }


}
