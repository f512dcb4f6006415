/*
 * Serializes Event.Download, a record of ten string properties, to and from a JSON object with
 * snake_case keys. Only release_id and release_title are required; the other eight may be absent
 * or null. Two String adapters are fetched from Moshi at construction: authorIdAdapter serves all
 * optional keys and releaseIdAdapter the required ones, and the code here turns their null results
 * into errors. fromJson collects values into locals and constructs the event after endObject, and
 * toJson writes all ten keys in the same order as the options list.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_DownloadJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Download>() {
  /**
   * The position of each name here is the number matched in fromJson's when, for example index 4
   * is release_id and 9 is genres. New names must therefore be appended, or the branches
   * renumbered along with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "author_name",
      "narrator_id", "narrator_name", "release_id", "release_title", "series_id", "series_title",
      "isbn", "genres")

  private val authorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  public override fun fromJson(reader: JsonReader): Event.Download {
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
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> authorName = authorIdAdapter.fromJson(reader)
        2 -> narratorId = authorIdAdapter.fromJson(reader)
        3 -> narratorName = authorIdAdapter.fromJson(reader)
        // A release_id that is present but null fails here with the JSON path, while an absent one
        // is caught only after the object is closed.
        4 -> releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
            "release_id", reader)
        5 -> releaseTitle = releaseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("releaseTitle", "release_title", reader)
        6 -> seriesId = authorIdAdapter.fromJson(reader)
        7 -> seriesTitle = authorIdAdapter.fromJson(reader)
        8 -> isbn = authorIdAdapter.fromJson(reader)
        9 -> genres = authorIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, which is why the name is skipped
          // before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.Download(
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
        genres = genres
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Event.Download?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Optional properties are written even when null; whether the writer outputs a null or drops
    // the pair depends on its serializeNulls setting.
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
    writer.name("isbn")
    authorIdAdapter.toJson(writer, value_.isbn)
    writer.name("genres")
    authorIdAdapter.toJson(writer, value_.genres)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Event.Download").append(')') }
}
