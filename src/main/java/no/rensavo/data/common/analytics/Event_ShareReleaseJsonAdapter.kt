/*
 * Converts the ShareRelease analytics event between its Kotlin object and a flat JSON object of
 * eleven snake_case keys. fromJson walks the object once, matches each key by its position in
 * options and fills one local per property. Only release_id and release_title are required, so a
 * null or absent value for either throws; the other nine stay null when they are null or missing.
 * toJson writes all eleven keys in the options order. Two String adapters are looked up at
 * construction: one serves the optional properties, the other the two required ones.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_ShareReleaseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.ShareRelease>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name",
      "narrator_id", "narrator_name", "release_id", "release_title", "series_id", "series_title",
      "isbn", "genres", "medium")

  /**
   * Shared by all nine optional string properties, not only authorId; its results are stored as
   * returned, null included.
   */
  private val authorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  /**
   * Used for release_id and release_title, whose call sites turn a null result into an exception.
   */
  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  override fun fromJson(reader: JsonReader): Event.ShareRelease {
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
    var medium: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch indices follow the order of names in options, so adding or reordering a key
      // means renumbering these cases; a key seen twice keeps its last value.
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
        8 -> isbn = authorIdAdapter.fromJson(reader)
        9 -> genres = authorIdAdapter.fromJson(reader)
        10 -> medium = authorIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only after endObject, so a missing release_id is reported once
    // the whole object has been read.
    return Event.ShareRelease(
      authorId = authorId,
      authorName = authorName,
      narratorId = narratorId,
      narratorName = narratorName,
      releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
      releaseTitle = releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title",
          reader),
      seriesId = seriesId,
      seriesTitle = seriesTitle,
      isbn = isbn,
      genres = genres,
      medium = medium
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Event.ShareRelease?) {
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
    writer.name("medium")
    authorIdAdapter.toJson(writer, value.medium)
    writer.endObject()
  }

  /**
   * 40 is the exact length of GeneratedJsonAdapter(Event.ShareRelease): 21 + 18 + 1.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Event.ShareRelease").append(')') }
}
