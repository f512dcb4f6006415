/*
 * Converts Event.PurchaseBook to and from a flat JSON object of ten snake_case string keys, one
 * for each constructor argument in the same order. fromJson matches each name against the options
 * table, stores its value in a local slot, skips unknown names, and then builds the event. toJson
 * writes all ten keys back in table order. Only release_id and release_title are required: a JSON
 * null for either throws while reading, and an absent key throws after the object closes. The
 * other eight keys may be null or missing.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Event_PurchaseBookJsonAdapter(moshi: Moshi) : JsonAdapter<Event.PurchaseBook>()
{
    /**
     * The when branches in fromJson are numbered by position in this list. With ten entries, isbn
     * is index 8 and genres index 9, so any insertion here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author_id",
        "author_name",
        "narrator_id",
        "narrator_name",
        "release_id",
        "release_title",
        "series_id",
        "series_title",
        "isbn",
        "genres"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "authorId")
    /**
     * Used only for release_id and release_title, and fromJson still checks its result for null
     * because the JSON may hold an explicit null.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "releaseId")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(Event.PurchaseBook)") }

    override fun fromJson(reader: JsonReader): Event.PurchaseBook
    {
        reader.beginObject()
        var authorId: String? = null
        var authorName: String? = null
        var narratorId: String? = null
        var narratorName: String? = null
        // Slots stay null until their key is read. A still-null required slot after the loop
        // therefore means the key was absent, and a repeated key keeps its last value.
        var releaseId: String? = null
        var releaseTitle: String? = null
        var seriesId: String? = null
        var seriesTitle: String? = null
        var isbn: String? = null
        var genres: String? = null
        while (reader.hasNext())
        {
            when (reader.selectName(this@Event_PurchaseBookJsonAdapter.options))
            {
                0 -> authorId = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                1 -> authorName = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                2 -> narratorId = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                3 -> narratorName = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                4 ->
                {
                    releaseId = this@Event_PurchaseBookJsonAdapter.requiredStringAdapter.fromJson(reader)
                    // A present-but-null release_id fails here with unexpectedNull; an absent one
                    // fails later with missingProperty.
                    if (releaseId == null) throw Util.unexpectedNull("releaseId", "release_id", reader)
                }
                5 ->
                {
                    releaseTitle = this@Event_PurchaseBookJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseTitle == null) throw Util.unexpectedNull("releaseTitle", "release_title", reader)
                }
                6 -> seriesId = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                7 -> seriesTitle = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                8 -> isbn = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                9 -> genres = this@Event_PurchaseBookJsonAdapter.stringAdapter.fromJson(reader)
                -1 ->
                {
                    // An unmatched name is not consumed by selectName, so it is skipped along with
                    // its value to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional; their order must match Event.PurchaseBook's constructor. If
        // both required keys are absent, the error names releaseId, because it is checked first.
        return Event.PurchaseBook(
            authorId,
            authorName,
            narratorId,
            narratorName,
            releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
            releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
            seriesId,
            seriesTitle,
            isbn,
            genres
        )
    }

    override fun toJson(writer: JsonWriter, value: Event.PurchaseBook?)
    {
        // Rejects a null event before beginObject, so no partial object is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is named even when its value is null; whether null optional values are kept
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
        writer.name("isbn")
        this.stringAdapter.toJson(writer, value.isbn)
        writer.name("genres")
        this.stringAdapter.toJson(writer, value.genres)
        writer.endObject()
    }
}
