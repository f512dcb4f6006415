/*
 * Maps TrackDto to and from JSON with four required keys. The delegate adapters are built once
 * from Moshi. fromJson gathers values into nullable locals while it scans keys in any order, and
 * the constructor call after endObject turns any key that never appeared into an error. toJson
 * writes the same four keys back in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TrackDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackDto>() {
    /**
     * Indices 0 to 3 of these keys must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "title", "actors")

    /**
     * Reused for both id and title, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The primitive int adapter stores duration exactly as the number sent, with no unit
     * conversion here.
     */
    private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "duration")

    private val actorsAdapter: JsonAdapter<List<EntityActorDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EntityActorDto::class.java,
            ), emptySet(), "actors")

    /**
     * The capacity 30 is 20 + 1 + 8 + 1, the length of "GeneratedJsonAdapter(TrackDto)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("TrackDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackDto {
        var id: String? = null
        var duration: Int? = null
        var title: String? = null
        var actors: List<EntityActorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each known key fills its local variable, and a repeated key keeps the last value. An
            // unknown key and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                // A null actors value throws, while an empty array is accepted as an empty list.
                3 -> actors = actorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actors",
                    "actors", reader)
            }
        }
        reader.endObject()
        // Any of the four keys that never appeared throws missingProperty, naming both the
        // property and the JSON key.
        return TrackDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            actors = actors ?: throw Util.missingProperty("actors", "actors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackDto?) {
        // A null track is rejected; wrap the adapter with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("actors")
        actorsAdapter.toJson(writer, value.actors)
        writer.endObject()
    }
}
