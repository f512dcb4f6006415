/*
 * Converts between JSON and RadioProgramDto with Moshi and requires all three keys: id, name and
 * tracks. The list adapter is built from a parameterized List<TrackDto> type, so Moshi uses the
 * TrackDto adapter for each element. fromJson collects the values in local variables and builds
 * the object only after every key has been seen.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class `RadioProgramDtoJsonAdapter`(
    moshi: Moshi
) : JsonAdapter<RadioProgramDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "tracks"
    )

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the TrackDto element type, which a plain List class would
     * lose to erasure.
     */
    private val `listOfTrackDtoAdapter`: JsonAdapter<List<TrackDto>> =
            moshi.adapter<List<TrackDto>>(Types.newParameterizedType(List::class.java,
            TrackDto::class.java), emptySet(), "tracks")

    override fun fromJson(reader: JsonReader): RadioProgramDto {
        var id: String? = null
        var name: String? = null
        var tracks: List<TrackDto>? = null
        reader.beginObject()
        // Unknown keys are skipped, and a repeated key overwrites its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    tracks = listOfTrackDtoAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list; only JSON null or a
                    // missing key makes it fail.
                    if (tracks == null) {
                        throw unexpectedNull("tracks", "tracks", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw missingProperty("name", "name", reader)
        }
        // missingProperty takes the Kotlin property name first and the JSON key second, and here
        // the two are the same.
        if (tracks == null) {
            throw missingProperty("tracks", "tracks", reader)
        }
        return RadioProgramDto(
            id = id,
            name = name,
            tracks = tracks
        )
    }

    override fun toJson(writer: JsonWriter, value: RadioProgramDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tracks")
        listOfTrackDtoAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }

    /**
     * The capacity 37 is 21 for "GeneratedJsonAdapter(" plus 15 for RadioProgramDto plus 1 for
     * ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RadioProgramDto").append(')')
    }
}
