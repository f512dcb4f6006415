/*
 * Maps JSON objects to ReleaseDto and back for Moshi. fromJson scans the object once, routes each
 * recognised key by its index in options to a field adapter, and keeps the results in local
 * nullable variables. After endObject it builds the ReleaseDto, and fails only if id, title or
 * type never appeared. toJson writes all fifteen keys in options order. Nested types are decoded
 * by the adapters the given Moshi resolves for them when this adapter is constructed.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.dto.LocalDateDto

class ReleaseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseDto>() {
    /**
     * Each entry's position is its branch number in fromJson. Inserting a key shifts every later
     * index, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "type", "copyright", "description", "language", "original_title",
        "release_date", "url", "tracks", "actors", "cover", "rating", "favouritees_count", "notes",
    )

    /**
     * This adapter is shared by id, title and type. The non-null rule for those three comes from
     * the throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This adapter serves the five optional string keys. A JSON null and a missing key both leave
     * the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "copyright")
    /**
     * The JSON form of LocalDateDto depends on the adapter the given Moshi supplies for that type.
     */
    private val releaseDateAdapter: JsonAdapter<LocalDateDto?> = moshi.adapter(LocalDateDto::class.java, emptySet(), "releaseDate")
    private val tracksAdapter: JsonAdapter<List<TrackDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackDto::class.java), emptySet(), "tracks")
    private val actorsAdapter: JsonAdapter<List<EntityActorDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EntityActorDto::class.java), emptySet(), "actors")
    /**
     * cover decodes as a string-to-string map, for example {"small":"a.jpg","large":"b.jpg"}.
     */
    private val coverAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "cover")
    private val ratingAdapter: JsonAdapter<AggregatedRatingDto?> = moshi.adapter(AggregatedRatingDto::class.java, emptySet(), "rating")
    /**
     * The boxed Integer type is requested rather than primitive int, so a JSON null here reads as
     * null instead of failing.
     */
    private val favoriteesCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "favoriteesCount")
    private val notesAdapter: JsonAdapter<List<ReleaseNoteDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseNoteDto::class.java), emptySet(), "notes")

    override fun fromJson(reader: JsonReader): ReleaseDto {
        var id: String? = null
        var title: String? = null
        var type: String? = null
        var copyright: String? = null
        var description: String? = null
        var language: String? = null
        var originalTitle: String? = null
        var releaseDate: LocalDateDto? = null
        var url: String? = null
        var tracks: List<TrackDto>? = null
        var actors: List<EntityActorDto>? = null
        var cover: Map<String, String>? = null
        var rating: AggregatedRatingDto? = null
        var favoriteesCount: Int? = null
        var notes: List<ReleaseNoteDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from options give -1 and are skipped together with their value. A
            // repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // {"title":null} fails at once through unexpectedNull, whereas an absent title
                // fails only after the loop through missingProperty.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> copyright = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> language = nullableStringAdapter.fromJson(reader)
                6 -> originalTitle = nullableStringAdapter.fromJson(reader)
                7 -> releaseDate = releaseDateAdapter.fromJson(reader)
                8 -> url = nullableStringAdapter.fromJson(reader)
                // For the list and map fields, null and absence both give null, while [] gives an
                // empty list, so callers can tell the two apart.
                9 -> tracks = tracksAdapter.fromJson(reader)
                10 -> actors = actorsAdapter.fromJson(reader)
                11 -> cover = coverAdapter.fromJson(reader)
                12 -> rating = ratingAdapter.fromJson(reader)
                13 -> favoriteesCount = favoriteesCountAdapter.fromJson(reader)
                14 -> notes = notesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments follow ReleaseDto's constructor order. For example, {"id":"r1","title":"T"}
        // reaches this point and then fails on type.
        return ReleaseDto(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            copyright,
            description,
            language,
            originalTitle,
            releaseDate,
            url,
            tracks,
            actors,
            cover,
            rating,
            favoriteesCount,
            notes,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReleaseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null-valued ones. The writer's serializeNulls setting
        // decides whether those null-valued keys reach the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value_.copyright)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("original_title")
        nullableStringAdapter.toJson(writer, value_.originalTitle)
        writer.name("release_date")
        releaseDateAdapter.toJson(writer, value_.releaseDate)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("tracks")
        tracksAdapter.toJson(writer, value_.tracks)
        writer.name("actors")
        actorsAdapter.toJson(writer, value_.actors)
        writer.name("cover")
        coverAdapter.toJson(writer, value_.cover)
        writer.name("rating")
        ratingAdapter.toJson(writer, value_.rating)
        writer.name("favouritees_count")
        favoriteesCountAdapter.toJson(writer, value_.favoriteesCount)
        writer.name("notes")
        notesAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the length of the returned label.
     */
    override fun toString() = buildString(32) { append("GeneratedJsonAdapter(ReleaseDto)") }
}
