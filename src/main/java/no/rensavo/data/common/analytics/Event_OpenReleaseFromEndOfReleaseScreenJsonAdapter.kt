/*
 * Converts an Event.OpenReleaseFromEndOfReleaseScreen to and from a flat JSON object whose
 * snake_case keys map one-to-one onto its eleven string properties. fromJson walks the object key
 * by key, matches each name against the options table and sends the value to one of two String
 * adapters taken from the Moshi instance at construction. toJson writes the same keys back in the
 * table's order. release_id, release_title and index_in_collection are required: a JSON null for
 * any of them fails at once, and an absent key fails after the object closes. The other eight keys
 * may be null or missing.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter(moshi: Moshi) : JsonAdapter<Event.OpenReleaseFromEndOfReleaseScreen>()
{
    /**
     * Position in this list is the index that selectName returns, so the when branches in fromJson
     * depend on it; for example, index 8 must stay index_in_collection. Adding or reordering a key
     * means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name", "narrator_id", "narrator_name", "release_id", "release_title", "series_id", "series_title", "index_in_collection", "isbn", "genres")
    /**
     * Adapter for the eight nullable properties; a JSON null read through it is stored as null
     * without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "authorId")
    /**
     * Adapter for the three non-null properties. fromJson still checks each result itself, because
     * the JSON may hold an explicit null under a required key.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "releaseId")

    /**
     * The builder's capacity equals the text's length of 61 characters, so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(Event.OpenReleaseFromEndOfReleaseScreen)") }

    override fun fromJson(reader: JsonReader): Event.OpenReleaseFromEndOfReleaseScreen
    {
        reader.beginObject()
        // Every slot starts null, so a required slot that is still null after the loop means its
        // key never appeared. A key that appears twice keeps only its last value.
        var authorId: String? = null
        var authorName: String? = null
        var narratorId: String? = null
        var narratorName: String? = null
        var releaseId: String? = null
        var releaseTitle: String? = null
        var seriesId: String? = null
        var seriesTitle: String? = null
        var indexInCollection: String? = null
        var isbn: String? = null
        var genres: String? = null
        while (reader.hasNext())
        {
            // A name not found in options yields -1 and is not consumed, which is why the -1
            // branch calls skipName and then skipValue. An unknown key such as "price" is
            // therefore ignored, not rejected.
            when (reader.selectName(this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.options))
            {
                0 -> authorId = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                1 -> authorName = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                2 -> narratorId = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                3 -> narratorName = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                4 ->
                {
                    releaseId = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.requiredStringAdapter.fromJson(reader)
                    // Separates a key that is present but null (unexpectedNull, raised here) from
                    // a key that is absent (missingProperty, raised after endObject); both errors
                    // name the Kotlin property and the JSON key.
                    if (releaseId == null) throw Util.unexpectedNull("releaseId", "release_id", reader)
                }
                5 ->
                {
                    releaseTitle = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseTitle == null) throw Util.unexpectedNull("releaseTitle", "release_title", reader)
                }
                6 -> seriesId = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                7 -> seriesTitle = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                8 ->
                {
                    indexInCollection = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (indexInCollection == null) throw Util.unexpectedNull("indexInCollection", "index_in_collection", reader)
                }
                9 -> isbn = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                10 -> genres = this@Event_OpenReleaseFromEndOfReleaseScreenJsonAdapter.stringAdapter.fromJson(reader)
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The closing brace is consumed before any missing-property check runs, so a malformed
        // value later in the object fails first.
        reader.endObject()
        return Event.OpenReleaseFromEndOfReleaseScreen(
            authorId,
            authorName,
            narratorId,
            narratorName,
            releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
            releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
            seriesId,
            seriesTitle,
            indexInCollection ?: throw Util.missingProperty("indexInCollection", "index_in_collection", reader),
            isbn,
            genres
        )
    }

    override fun toJson(writer: JsonWriter, value: Event.OpenReleaseFromEndOfReleaseScreen?)
    {
        // Rejects a null event before beginObject, so nothing partial is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Optional properties are always given a name. Whether a null one survives in the output
        // depends on the writer's serializeNulls setting.
        writer.name("author_id")
        this.stringAdapter.toJson(writer, value.authorId)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value.authorName)
        writer.name("narrator_id")
        this.stringAdapter.toJson(writer, value.narratorId)
        writer.name("narrator_name")
        this.stringAdapter.toJson(writer, value.narratorName)
        writer.name("release_id")
        this.requiredStringAdapter.toJson(writer, value.releaseId)
        writer.name("release_title")
        this.requiredStringAdapter.toJson(writer, value.releaseTitle)
        writer.name("series_id")
        this.stringAdapter.toJson(writer, value.seriesId)
        writer.name("series_title")
        this.stringAdapter.toJson(writer, value.seriesTitle)
        writer.name("index_in_collection")
        this.requiredStringAdapter.toJson(writer, value.indexInCollection)
        writer.name("isbn")
        this.stringAdapter.toJson(writer, value.isbn)
        writer.name("genres")
        this.stringAdapter.toJson(writer, value.genres)
        writer.endObject()
    }
}
