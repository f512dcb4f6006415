/*
 * Converts Event.LeaveRating to and from a JSON object carrying an integer value, an optional note
 * and release metadata keys. fromJson walks the object once, dispatching on the index selectName
 * returns. It builds the event only after the object is closed, so required keys may appear in any
 * position. Three adapters are resolved from Moshi at construction: an Int adapter, a nullable
 * String adapter reused for the note and every optional string, and a String adapter for the
 * required release_id and release_title.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_LeaveRatingJsonAdapter(moshi: Moshi) : JsonAdapter<Event.LeaveRating>() {
  /**
   * value and note take indices 0 and 1, which shifts author_id to 2 and genres to 11 in
   * fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "note", "author_id",
      "author_name", "narrator_id", "narrator_name", "release_id", "release_title", "series_id",
      "series_title", "isbn", "genres")

  /**
   * value is required: an explicit null or a missing key both throw, naming the JSON key value.
   */
  private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  private val noteAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "note")

  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  public override fun fromJson(reader: JsonReader): Event.LeaveRating {
    // A nullable Int local lets a missing key be told apart from a genuine rating of 0.
    var value_: Int? = null
    var note: String? = null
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
        0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        // note and the other optional strings treat JSON null and absence alike, leaving the
        // property null.
        1 -> note = noteAdapter.fromJson(reader)
        2 -> authorId = noteAdapter.fromJson(reader)
        3 -> authorName = noteAdapter.fromJson(reader)
        4 -> narratorId = noteAdapter.fromJson(reader)
        5 -> narratorName = noteAdapter.fromJson(reader)
        6 -> releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
            "release_id", reader)
        7 -> releaseTitle = releaseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("releaseTitle", "release_title", reader)
        8 -> seriesId = noteAdapter.fromJson(reader)
        9 -> seriesTitle = noteAdapter.fromJson(reader)
        10 -> isbn = noteAdapter.fromJson(reader)
        11 -> genres = noteAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // After the object closes, any required key still null fails here; for example, a payload with
    // only value and release_id fails on release_title.
    reader.endObject()
    return Event.LeaveRating(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        note = note,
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

  public override fun toJson(writer: JsonWriter, value_: Event.LeaveRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // valueAdapter writes the rating as a JSON number, and the remaining keys follow the same
    // order as the options list.
    valueAdapter.toJson(writer, value_.value)
    writer.name("note")
    noteAdapter.toJson(writer, value_.note)
    writer.name("author_id")
    noteAdapter.toJson(writer, value_.authorId)
    writer.name("author_name")
    noteAdapter.toJson(writer, value_.authorName)
    writer.name("narrator_id")
    noteAdapter.toJson(writer, value_.narratorId)
    writer.name("narrator_name")
    noteAdapter.toJson(writer, value_.narratorName)
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value_.releaseId)
    writer.name("release_title")
    releaseIdAdapter.toJson(writer, value_.releaseTitle)
    writer.name("series_id")
    noteAdapter.toJson(writer, value_.seriesId)
    writer.name("series_title")
    noteAdapter.toJson(writer, value_.seriesTitle)
    writer.name("isbn")
    noteAdapter.toJson(writer, value_.isbn)
    writer.name("genres")
    noteAdapter.toJson(writer, value_.genres)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for the prefix, 17 for Event.LeaveRating and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Event.LeaveRating").append(')') }
}
