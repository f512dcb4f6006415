/*
 * Converts Event.Play to and from a flat JSON object of twelve snake_case keys, one for each
 * constructor argument and in the same order. fromJson collects each known key into a local slot
 * through one of three adapters taken from the Moshi instance: a nullable String, a non-null
 * String, and a BigDecimal adapter for playback_rate. toJson writes every key back in that same
 * order. release_id, release_title and playback_rate are required: a null value for any of them
 * throws while reading, and an absent one throws after the object closes. playback_trigger and the
 * remaining string keys may be null or absent.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class Event_PlayJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Play>()
{
    /**
     * selectName returns the position in this list, so the when branches below depend on it:
     * playback_rate must stay index 8 and playback_trigger index 9.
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
        "playback_rate",
        "playback_trigger",
        "isbn",
        "genres"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "authorId")
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "releaseId")
    /**
     * The only adapter for a non-string property. fromJson treats its result as required and
     * throws on a JSON null.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "playbackRate")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Event.Play)") }

    override fun fromJson(reader: JsonReader): Event.Play
    {
        reader.beginObject()
        var authorId: String? = null
        var authorName: String? = null
        var narratorId: String? = null
        var narratorName: String? = null
        var releaseId: String? = null
        var releaseTitle: String? = null
        var seriesId: String? = null
        var seriesTitle: String? = null
        // Slots stay null until their key is read, so a null after the loop marks a required key
        // as absent. A repeated key overwrites the earlier value.
        var playbackRate: BigDecimal? = null
        var playbackTrigger: String? = null
        var isbn: String? = null
        var genres: String? = null
        while (reader.hasNext())
        {
            when (reader.selectName(this@Event_PlayJsonAdapter.options))
            {
                0 -> authorId = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                1 -> authorName = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                2 -> narratorId = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                3 -> narratorName = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                4 ->
                {
                    releaseId = this@Event_PlayJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseId == null) throw Util.unexpectedNull("releaseId", "release_id", reader)
                }
                5 ->
                {
                    releaseTitle = this@Event_PlayJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseTitle == null) throw Util.unexpectedNull("releaseTitle", "release_title", reader)
                }
                6 -> seriesId = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                7 -> seriesTitle = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                8 ->
                {
                    // A JSON null is rejected here, not defaulted, so "playback_rate": null fails
                    // with an unexpectedNull that names playbackRate and playback_rate.
                    playbackRate = this@Event_PlayJsonAdapter.decimalAdapter.fromJson(reader)
                    if (playbackRate == null) throw Util.unexpectedNull("playbackRate", "playback_rate", reader)
                }
                // playback_trigger goes through the nullable adapter, so a null or missing trigger
                // reaches Event.Play as null.
                9 -> playbackTrigger = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                10 -> isbn = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                11 -> genres = this@Event_PlayJsonAdapter.stringAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown keys are consumed and dropped, so the next name read lines up with
                    // the reader's position.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Required checks run only after the closing brace is consumed, so an object that lacks
        // release_id but has a malformed value later still fails on that value first.
        reader.endObject()
        // Arguments are positional and must follow the constructor's order. The elvis checks run
        // in argument order, so if both release_id and playback_rate are absent, the error names
        // releaseId.
        return Event.Play(
            authorId,
            authorName,
            narratorId,
            narratorName,
            releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
            releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
            seriesId,
            seriesTitle,
            playbackRate ?: throw Util.missingProperty("playbackRate", "playback_rate", reader),
            playbackTrigger,
            isbn,
            genres
        )
    }

    override fun toJson(writer: JsonWriter, value: Event.Play?)
    {
        // Null events are refused before any output is produced.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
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
        writer.name("playback_rate")
        // Required values are written through non-null adapters with no extra check, because their
        // declared types already exclude null.
        this.decimalAdapter.toJson(writer, value.playbackRate)
        writer.name("playback_trigger")
        this.stringAdapter.toJson(writer, value.playbackTrigger)
        writer.name("isbn")
        this.stringAdapter.toJson(writer, value.isbn)
        writer.name("genres")
        this.stringAdapter.toJson(writer, value.genres)
        writer.endObject()
    }
}
