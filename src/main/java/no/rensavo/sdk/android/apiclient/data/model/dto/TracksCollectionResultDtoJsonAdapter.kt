/*
 * Parses and writes TracksCollectionResultDto, a JSON object with a "tracks" array. A list adapter
 * from Moshi runs the TrackDto adapter on each element. This class only locates the key, skips
 * other keys and requires the array to be present and non-null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TracksCollectionResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TracksCollectionResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tracks")

    /**
     * The parameterized List type lets Moshi pick the TrackDto adapter for each element.
     */
    private val tracksAdapter: JsonAdapter<List<TrackDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrackDto::class.java,
            ), emptySet(), "tracks")

    /**
     * The capacity 47 is 20 + 1 + 25 + 1, the length of the returned label.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter").append('(')
            .append("TracksCollectionResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TracksCollectionResultDto {
        var tracks: List<TrackDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null array throws and an empty array yields an empty list. An element that
                // fails TrackDto parsing ends the whole read.
                0 -> tracks = tracksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks",
                    "tracks", reader)
            }
        }
        reader.endObject()
        // A missing "tracks" key throws rather than producing an empty list.
        return TracksCollectionResultDto(
            tracks = tracks ?: throw Util.missingProperty("tracks", "tracks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TracksCollectionResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("tracks")
        tracksAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }
}
