/*
 * Converts Event.PlaySample to and from a flat JSON object of twelve snake_case keys, matched by
 * position to the constructor's twelve arguments. fromJson reads each known key into a local slot
 * through a nullable String adapter, a non-null String adapter or a BigDecimal adapter, all taken
 * from the Moshi instance. It then builds the event, throwing if a required key was absent. Four
 * keys are required: release_id, release_title, playback_rate and playback_trigger. A JSON null
 * for any of them throws while reading, and the remaining eight keys may be null or missing.
 * toJson writes all twelve keys back in the same order.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class Event_PlaySampleJsonAdapter(moshi: Moshi) : JsonAdapter<Event.PlaySample>()
{
    /**
     * selectName returns an index into this list, and the when in fromJson is keyed on it.
     * Inserting a name shifts every later branch; for example, playback_trigger is 9 and genres is
     * 11.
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
     * Serves playback_rate only. fromJson treats its result as required.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "playbackRate")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(Event.PlaySample)") }

    override fun fromJson(reader: JsonReader): Event.PlaySample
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
        // Each slot starts null so that, after the loop, null means the key was never seen. When a
        // key repeats, its last occurrence wins.
        var playbackRate: BigDecimal? = null
        var playbackTrigger: String? = null
        var isbn: String? = null
        var genres: String? = null
        while (reader.hasNext())
        {
            when (reader.selectName(this@Event_PlaySampleJsonAdapter.options))
            {
                0 -> authorId = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                1 -> authorName = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                2 -> narratorId = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                3 -> narratorName = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                4 ->
                {
                    releaseId = this@Event_PlaySampleJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseId == null) throw Util.unexpectedNull("releaseId", "release_id", reader)
                }
                5 ->
                {
                    releaseTitle = this@Event_PlaySampleJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (releaseTitle == null) throw Util.unexpectedNull("releaseTitle", "release_title", reader)
                }
                6 -> seriesId = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                7 -> seriesTitle = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                8 ->
                {
                    // Fails at once on an explicit JSON null, before any later keys are read.
                    playbackRate = this@Event_PlaySampleJsonAdapter.decimalAdapter.fromJson(reader)
                    if (playbackRate == null) throw Util.unexpectedNull("playbackRate", "playback_rate", reader)
                }
                9 ->
                {
                    // playback_trigger is read through the non-null adapter and checked, so a
                    // sample play without a trigger, or with a null one, cannot be built.
                    playbackTrigger = this@Event_PlaySampleJsonAdapter.requiredStringAdapter.fromJson(reader)
                    if (playbackTrigger == null) throw Util.unexpectedNull("playbackTrigger", "playback_trigger", reader)
                }
                10 -> isbn = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                11 -> genres = this@Event_PlaySampleJsonAdapter.stringAdapter.fromJson(reader)
                -1 ->
                {
                    // -1 means the name matched nothing in options and is still unconsumed, so
                    // both the name and its value are skipped to stay aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object must be fully consumed before the event is built; missing-property errors are
        // raised only after this point.
        reader.endObject()
        // Arguments are passed positionally, so their order must match Event.PlaySample's
        // constructor. The required checks run in argument order, so with both release_id and
        // playback_trigger absent, the error names releaseId.
        return Event.PlaySample(
            authorId,
            authorName,
            narratorId,
            narratorName,
            releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
            releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
            seriesId,
            seriesTitle,
            playbackRate ?: throw Util.missingProperty("playbackRate", "playback_rate", reader),
            playbackTrigger ?: throw Util.missingProperty("playbackTrigger", "playback_trigger", reader),
            isbn,
            genres
        )
    }

    override fun toJson(writer: JsonWriter, value: Event.PlaySample?)
    {
        // Refuses a null event before anything is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Nullable properties are named even when null; whether a null one appears in the output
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
        writer.name("playback_rate")
        this.decimalAdapter.toJson(writer, value.playbackRate)
        writer.name("playback_trigger")
        // Uses the non-null adapter, matching the required handling in fromJson.
        this.requiredStringAdapter.toJson(writer, value.playbackTrigger)
        writer.name("isbn")
        this.stringAdapter.toJson(writer, value.isbn)
        writer.name("genres")
        this.stringAdapter.toJson(writer, value.genres)
        writer.endObject()
    }
}
