/*
 * Reads and writes Event.AddBookmark as a flat JSON object with ten snake_case keys through
 * Moshi's streaming API. fromJson maps each key to its index in the options table, decodes the
 * value with one of two String adapters, and builds the event only after the object is closed.
 * toJson emits the ten keys in one fixed order. release_id and release_title must be present and
 * non-null; the other eight may be absent or null.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class Event_AddBookmarkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.AddBookmark>() {
  /**
   * A key's position here is its case number in fromJson, so names and cases must be reordered
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name", "narrator_id",
      "narrator_name", "release_id", "release_title", "series_id", "series_title", "isbn", "genres")

  /**
   * Handles the eight optional keys; its results are stored with no null check, so a JSON null
   * stays null.
   */
  private val authorIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  /**
   * Serves the two required keys; each call site turns a null result into an exception.
   */
  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "releaseId")

  override fun fromJson(reader: JsonReader): Event.AddBookmark {
    var authorId: String? = null
    var authorName: String? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var seriesId: String? = null
    var seriesTitle: String? = null
    var isbn: String? = null
    var genres: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised key: its name and its whole value, nested content included, are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> authorName = authorIdAdapter.fromJson(reader)
        2 -> narratorId = authorIdAdapter.fromJson(reader)
        3 -> narratorName = authorIdAdapter.fromJson(reader)
        // An explicit null fails at once; if the key appears twice, the later value wins.
        4 -> releaseId = releaseIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("releaseId", "release_id", reader)
        5 -> releaseTitle = releaseIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("releaseTitle", "release_title", reader)
        6 -> seriesId = authorIdAdapter.fromJson(reader)
        7 -> seriesTitle = authorIdAdapter.fromJson(reader)
        8 -> isbn = authorIdAdapter.fromJson(reader)
        9 -> genres = authorIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, e.g. {"release_id":"r1"} on its own fails on
    // releaseTitle.
    return Event.AddBookmark(
        authorId = authorId,
        authorName = authorName,
        narratorId = narratorId,
        narratorName = narratorName,
        releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
        releaseTitle = releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title", reader),
        seriesId = seriesId,
        seriesTitle = seriesTitle,
        isbn = isbn,
        genres = genres
    )
  }

  override fun toJson(writer: JsonWriter, value: Event.AddBookmark?) {
    // This adapter never writes a top-level JSON null; a null event is an error.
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
    writer.name("isbn")
    authorIdAdapter.toJson(writer, value.isbn)
    writer.name("genres")
    authorIdAdapter.toJson(writer, value.genres)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the text, so the builder never resizes.
   */
  override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(Event.AddBookmark)") }
}
