/*
 * Converts Event.ReportProblem to and from a JSON object with five keys: a release id, title and
 * progress, and a track id and progress. Every property is optional, so fromJson never throws for
 * a missing or null key. An empty object {} yields an event with all five fields null, and unknown
 * keys are skipped. toJson writes the five keys in the order the options list them.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Event_ReportProblemJsonAdapter(moshi: Moshi) : JsonAdapter<Event.ReportProblem>()
{
    private val options: JsonReader.Options = JsonReader.Options.of(
        "now_playing_release_id",
        "now_playing_release_progress",
        "now_playing_release_title",
        "now_playing_track_id",
        "now_playing_track_progress"
    )
    /**
     * Shared by the three string keys: release id, release title and track id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "nowPlayingReleaseId")
    /**
     * Looked up with the boxed Integer class and typed Int?, so a JSON null is kept as null,
     * unlike in the required fields of the other event adapters.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java, emptySet(), "nowPlayingReleaseProgress")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(Event.ReportProblem)") }

    override fun fromJson(reader: JsonReader): Event.ReportProblem
    {
        reader.beginObject()
        var nowPlayingReleaseId: String? = null
        var nowPlayingReleaseProgress: Int? = null
        var nowPlayingReleaseTitle: String? = null
        var nowPlayingTrackId: String? = null
        var nowPlayingTrackProgress: Int? = null
        while (reader.hasNext())
        {
            // The index follows the options order: 0 is the release id, 1 the release progress, 2
            // the title, 3 the track id and 4 the track progress.
            when (reader.selectName(this@Event_ReportProblemJsonAdapter.options))
            {
                0 -> nowPlayingReleaseId = this@Event_ReportProblemJsonAdapter.stringAdapter.fromJson(reader)
                1 -> nowPlayingReleaseProgress = this@Event_ReportProblemJsonAdapter.integerAdapter.fromJson(reader)
                2 -> nowPlayingReleaseTitle = this@Event_ReportProblemJsonAdapter.stringAdapter.fromJson(reader)
                3 -> nowPlayingTrackId = this@Event_ReportProblemJsonAdapter.stringAdapter.fromJson(reader)
                4 -> nowPlayingTrackProgress = this@Event_ReportProblemJsonAdapter.integerAdapter.fromJson(reader)
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No missing-property checks are needed here, because the constructor accepts null for
        // every argument.
        return Event.ReportProblem(
            nowPlayingReleaseId,
            nowPlayingReleaseProgress,
            nowPlayingReleaseTitle,
            nowPlayingTrackId,
            nowPlayingTrackProgress
        )
    }

    override fun toJson(writer: JsonWriter, value: Event.ReportProblem?)
    {
        // Throws before beginObject, so no partial object reaches the writer.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("now_playing_release_id")
        this.stringAdapter.toJson(writer, value.nowPlayingReleaseId)
        writer.name("now_playing_release_progress")
        // A null progress is named and then written as null; whether it appears in the output
        // depends on the writer's serializeNulls setting.
        this.integerAdapter.toJson(writer, value.nowPlayingReleaseProgress)
        writer.name("now_playing_release_title")
        this.stringAdapter.toJson(writer, value.nowPlayingReleaseTitle)
        writer.name("now_playing_track_id")
        this.stringAdapter.toJson(writer, value.nowPlayingTrackId)
        writer.name("now_playing_track_progress")
        this.integerAdapter.toJson(writer, value.nowPlayingTrackProgress)
        writer.endObject()
    }
}
