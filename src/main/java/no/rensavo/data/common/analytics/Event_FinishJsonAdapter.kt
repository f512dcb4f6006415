/*
 * Reads and writes Event.Finish as a JSON object of eleven snake_case keys: ten strings plus a
 * decimal playback_rate. Three adapters are created once from the Moshi instance: one String
 * adapter shared by the optional keys, one for the required release_id and release_title, and a
 * BigDecimal adapter for playback_rate, which is also required. fromJson gathers values into
 * nullable locals as they appear, in any order, and throws for any required key that was null or
 * never seen. toJson emits every key in the options order.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class Event_FinishJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Finish>() {
  /**
   * Index 8 is playback_rate, so the string keys after it, isbn and genres, are handled by
   * branches 9 and 10 rather than 8 and 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name",
      "narrator_id", "narrator_name", "release_id", "release_title", "series_id", "series_title",
      "playback_rate", "isbn", "genres")

  private val authorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  /**
   * Because the lookup runs in the constructor, any failure to resolve a BigDecimal adapter
   * surfaces when this adapter is created, not on first use.
   */
  private val playbackRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "playbackRate")

  public override fun fromJson(reader: JsonReader): Event.Finish {
    var authorId: String? = null
    var authorName: String? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var seriesId: String? = null
    var seriesTitle: String? = null
    var playbackRate: BigDecimal? = null
    var isbn: String? = null
    var genres: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> authorName = authorIdAdapter.fromJson(reader)
        2 -> narratorId = authorIdAdapter.fromJson(reader)
        3 -> narratorName = authorIdAdapter.fromJson(reader)
        4 -> releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
            "release_id", reader)
        5 -> releaseTitle = releaseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("releaseTitle", "release_title", reader)
        6 -> seriesId = authorIdAdapter.fromJson(reader)
        7 -> seriesTitle = authorIdAdapter.fromJson(reader)
        // playback_rate has no default: an explicit null fails immediately and an absent key fails
        // when the event is built.
        8 -> playbackRate = playbackRateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("playbackRate", "playback_rate", reader)
        9 -> isbn = authorIdAdapter.fromJson(reader)
        10 -> genres = authorIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing key is reported only once the whole
    // object has been consumed.
    reader.endObject()
    return Event.Finish(
        authorId = authorId,
        authorName = authorName,
        narratorId = narratorId,
        narratorName = narratorName,
        releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
        releaseTitle = releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title",
            reader),
        seriesId = seriesId,
        seriesTitle = seriesTitle,
        playbackRate = playbackRate ?: throw Util.missingProperty("playbackRate", "playback_rate",
            reader),
        isbn = isbn,
        genres = genres
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Event.Finish?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_id")
    authorIdAdapter.toJson(writer, value_.authorId)
    writer.name("author_name")
    authorIdAdapter.toJson(writer, value_.authorName)
    writer.name("narrator_id")
    authorIdAdapter.toJson(writer, value_.narratorId)
    writer.name("narrator_name")
    authorIdAdapter.toJson(writer, value_.narratorName)
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value_.releaseId)
    writer.name("release_title")
    releaseIdAdapter.toJson(writer, value_.releaseTitle)
    writer.name("series_id")
    authorIdAdapter.toJson(writer, value_.seriesId)
    writer.name("series_title")
    authorIdAdapter.toJson(writer, value_.seriesTitle)
    writer.name("playback_rate")
    // The rate is written through the same BigDecimal adapter that reads it, so its JSON form is
    // whatever that adapter produces.
    playbackRateAdapter.toJson(writer, value_.playbackRate)
    writer.name("isbn")
    authorIdAdapter.toJson(writer, value_.isbn)
    writer.name("genres")
    authorIdAdapter.toJson(writer, value_.genres)
    writer.endObject()
  }

  /**
   * Capacity 34 is exactly 21 characters of prefix, 12 of Event.Finish and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Event.Finish").append(')') }
}
