/*
 * Reads and writes Event.AdjustSpeed as a JSON object with eleven snake_case keys, led by
 * playback_rate. Three value adapters are fetched from Moshi once, at construction: a BigDecimal
 * one for the rate, a String one for the eight optional text keys, and a String one for the two
 * required ones. fromJson collects values by key index and builds the event after the object
 * closes; toJson writes all eleven keys in the order of options. playback_rate, release_id and
 * release_title must be present and non-null.
 */
package no.rensavo.data.common.analytics

import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class Event_AdjustSpeedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.AdjustSpeed>() {
  /**
   * Each index is a case below, e.g. "release_id" is 3 here, so inserting a key shifts every later
   * case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playback_rate", "narrator_id", "narrator_name",
      "release_id", "release_title", "isbn", "genres", "author_id", "author_name",
      "series_id", "series_title")

  /**
   * The rate is kept as BigDecimal, and how it is parsed and printed is up to the adapter Moshi
   * supplies for that class.
   */
  private val playbackRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "playbackRate")

  /**
   * Shared by the eight optional text keys; its results are kept as they come, nulls included.
   */
  private val narratorIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "narratorId")

  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "releaseId")

  override fun fromJson(reader: JsonReader): Event.AdjustSpeed {
    // All locals start null; after the loop, null in a required one means its key was absent.
    var playbackRate: BigDecimal? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var isbn: String? = null
    var genres: String? = null
    var authorId: String? = null
    var authorName: String? = null
    var seriesId: String? = null
    var seriesTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // A rate given as JSON null fails here, before the rest of the object is read.
        0 -> playbackRate = playbackRateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("playbackRate", "playback_rate", reader)
        1 -> narratorId = narratorIdAdapter.fromJson(reader)
        2 -> narratorName = narratorIdAdapter.fromJson(reader)
        3 -> releaseId = releaseIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("releaseId", "release_id", reader)
        4 -> releaseTitle = releaseIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("releaseTitle", "release_title", reader)
        5 -> isbn = narratorIdAdapter.fromJson(reader)
        6 -> genres = narratorIdAdapter.fromJson(reader)
        7 -> authorId = narratorIdAdapter.fromJson(reader)
        8 -> authorName = narratorIdAdapter.fromJson(reader)
        9 -> seriesId = narratorIdAdapter.fromJson(reader)
        10 -> seriesTitle = narratorIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Checks run in argument order, so {"release_id":"r","release_title":"t"} reports playbackRate
    // missing first.
    return Event.AdjustSpeed(
        playbackRate = playbackRate ?: throw Util.missingProperty("playbackRate", "playback_rate", reader),
        narratorId = narratorId,
        narratorName = narratorName,
        releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
        releaseTitle = releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
        isbn = isbn,
        genres = genres,
        authorId = authorId,
        authorName = authorName,
        seriesId = seriesId,
        seriesTitle = seriesTitle
    )
  }

  override fun toJson(writer: JsonWriter, value: Event.AdjustSpeed?) {
    if (value == null) {
      // Null events are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playback_rate")
    playbackRateAdapter.toJson(writer, value.playbackRate)
    writer.name("narrator_id")
    narratorIdAdapter.toJson(writer, value.narratorId)
    writer.name("narrator_name")
    narratorIdAdapter.toJson(writer, value.narratorName)
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value.releaseId)
    writer.name("release_title")
    releaseIdAdapter.toJson(writer, value.releaseTitle)
    writer.name("isbn")
    narratorIdAdapter.toJson(writer, value.isbn)
    writer.name("genres")
    narratorIdAdapter.toJson(writer, value.genres)
    writer.name("author_id")
    narratorIdAdapter.toJson(writer, value.authorId)
    writer.name("author_name")
    narratorIdAdapter.toJson(writer, value.authorName)
    writer.name("series_id")
    narratorIdAdapter.toJson(writer, value.seriesId)
    writer.name("series_title")
    narratorIdAdapter.toJson(writer, value.seriesTitle)
    writer.endObject()
  }

  /**
   * 39 matches the length of the string exactly.
   */
  override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(Event.AdjustSpeed)") }
}
