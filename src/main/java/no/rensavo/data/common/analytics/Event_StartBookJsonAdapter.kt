/*
 * Serializes the StartBook analytics event to and from a JSON object of eleven keys: ten strings
 * plus a decimal playback_rate. fromJson matches each key to its index in options, fills one local
 * per property and skips unknown keys. Once the object is closed, release_id, release_title and
 * playback_rate must all be present and non-null, or an exception names the first one that is
 * missing. toJson writes every key in the same order as options. The three adapters are fetched
 * from the Moshi instance when this adapter is constructed.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class Event_StartBookJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.StartBook>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name",
      "narrator_id", "narrator_name", "release_id", "release_title", "series_id", "series_title",
      "playback_rate", "isbn", "genres")

  /**
   * Handles the eight optional string properties, whose null results are kept as null.
   */
  private val authorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  /**
   * Handles the two required strings; null results from it are rejected at each call site.
   */
  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  /**
   * BigDecimal keeps the rate's decimal digits exactly; the Moshi instance passed in must be able
   * to supply this adapter when the lookup runs.
   */
  private val playbackRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "playbackRate")

  override fun fromJson(reader: JsonReader): Event.StartBook {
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
        4 -> {
          releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
              "release_id", reader)
        }
        5 -> {
          releaseTitle = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseTitle",
              "release_title", reader)
        }
        6 -> seriesId = authorIdAdapter.fromJson(reader)
        7 -> seriesTitle = authorIdAdapter.fromJson(reader)
        // Index 8 is playback_rate because it sits ninth in options, between series_title and
        // isbn; a JSON null here throws immediately.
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
    reader.endObject()
    // Missing-property checks run in argument order, so an object lacking both release_id and
    // playback_rate reports release_id.
    return Event.StartBook(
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

  override fun toJson(writer: JsonWriter, `value`: Event.StartBook?) {
    // A null event throws instead of writing JSON null; callers who want null output wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_id")
    authorIdAdapter.toJson(writer, value.authorId)
    writer.name("author_name")
    authorIdAdapter.toJson(writer, value.authorName)
    writer.name("narrator_id")
    authorIdAdapter.toJson(writer, value.narratorId)
    writer.name("narrator_name")
    authorIdAdapter.toJson(writer, value.narratorName)
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value.releaseId)
    writer.name("release_title")
    releaseIdAdapter.toJson(writer, value.releaseTitle)
    writer.name("series_id")
    authorIdAdapter.toJson(writer, value.seriesId)
    writer.name("series_title")
    authorIdAdapter.toJson(writer, value.seriesTitle)
    writer.name("playback_rate")
    playbackRateAdapter.toJson(writer, value.playbackRate)
    writer.name("isbn")
    authorIdAdapter.toJson(writer, value.isbn)
    writer.name("genres")
    authorIdAdapter.toJson(writer, value.genres)
    writer.endObject()
  }

  /**
   * 37 = 21 + 15 + 1, the exact length of GeneratedJsonAdapter(Event.StartBook).
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Event.StartBook").append(')') }
}
