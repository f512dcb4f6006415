/*
 * Maps the JSON key "artist" to the actor property of SingleActorResultDto. The nested object goes
 * to the adapter Moshi resolves for ActorDto. Error messages name both the property "actor" and
 * the JSON key "artist". The key must be present and non-null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleActorResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleActorResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist",
    )

    /**
     * "actor" is the property name passed to Moshi, while the JSON key is "artist".
     */
    private val actorAdapter: JsonAdapter<ActorDto> = moshi.adapter(
        ActorDto::class.java,
        emptySet(),
        "actor",
    )

    override fun fromJson(reader: JsonReader): SingleActorResultDto {
        var actor: ActorDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "artist" is rejected, and the exception names the property and
                // the key.
                0 -> actor = actorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actor", "artist", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "artist" key makes this throw instead of building a DTO with no actor.
        return SingleActorResultDto(
            actor = actor ?: throw Util.missingProperty("actor", "artist", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleActorResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output uses the same "artist" key, so a written value can be parsed back by
        // fromJson.
        writer.name("artist")
        actorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    /**
     * The capacity is 42 = 21 + 20 + 1.
     */
    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(").append("SingleActorResultDto").append(')')
    }
}
