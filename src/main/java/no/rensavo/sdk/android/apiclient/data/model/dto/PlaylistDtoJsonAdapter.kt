/*
 * Converts PlaylistDto to and from JSON for Moshi. At construction a Moshi instance supplies one
 * delegate adapter per property type. fromJson walks the object key by key and holds each value in
 * a nullable local. After endObject it builds the DTO, failing if a required key never appeared.
 * toJson writes all eight keys in a fixed order, and writes url and tracks as JSON null when they
 * are unset.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PlaylistDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistDto>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 is id, 4 is track_count and 7 is tracks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
            "permission", "track_count", "duration", "url", "tracks")

    /**
     * The four required string fields share this adapter. A JSON null read through it comes back
     * as null, and the caller turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "trackCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "duration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Built as the parameterized type List<TrackDto> so that Moshi resolves an element adapter for
     * TrackDto.
     */
    private val listAdapter: JsonAdapter<List<TrackDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TrackDto::class.java), emptySet(), "tracks")

    override fun fromJson(reader: JsonReader): PlaylistDto {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var permission: String? = null
        var trackCount: Int? = null
        var duration: Long? = null
        var url: String? = null
        var tracks: List<TrackDto>? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, and the error names
                // both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                3 -> permission = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("permission", "permission", reader)
                4 -> trackCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trackCount", "track_count", reader)
                5 -> duration = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)
                // The nullable fields stay null both when the key is absent and when its JSON
                // value is null.
                6 -> url = nullableStringAdapter.fromJson(reader)
                7 -> tracks = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local that is still null here means its key was never in the object, so
        // missingProperty throws. For example, an object without duration fails even if every
        // other key is valid.
        return PlaylistDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            permission = permission ?: throw Util.missingProperty("permission", "permission",
                    reader),
            trackCount = trackCount ?: throw Util.missingProperty("trackCount", "track_count",
                    reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            url = url,
            tracks = tracks
        )
    }

    /**
     * A null value is rejected here; callers that need null output must wrap the adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: PlaylistDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("permission")
        stringAdapter.toJson(writer, value.permission)
        writer.name("track_count")
        intAdapter.toJson(writer, value.trackCount)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("tracks")
        listAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("PlaylistDto").append(')') }
}
