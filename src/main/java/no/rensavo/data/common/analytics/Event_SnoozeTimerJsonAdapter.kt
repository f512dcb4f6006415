/*
 * Reads and writes the SnoozeTimer analytics event as a JSON object with an integer time_interval
 * and eight string keys. fromJson assigns each recognized key to a local by its position in
 * options and skips unknown keys. After the object closes, it requires time_interval, release_id
 * and release_title, and throws if any of them was null or absent; the other six strings may stay
 * null. toJson emits all nine keys in the options order.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_SnoozeTimerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.SnoozeTimer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time_interval", "author_id",
      "author_name", "narrator_id", "narrator_name", "release_id", "release_title", "isbn",
      "genres")

  /**
   * Int::class.java is the primitive int class, yet a null result is still checked at the call
   * site and turned into an exception.
   */
  private val timeIntervalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "timeInterval")

  /**
   * Used for all six optional string properties; the authorId label passed to the lookup is the
   * same for each of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorId")

  /**
   * Serves only release_id and release_title, the two strings whose null results throw.
   */
  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  override fun fromJson(reader: JsonReader): Event.SnoozeTimer {
    var timeInterval: Int? = null
    var authorId: String? = null
    var authorName: String? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var isbn: String? = null
    var genres: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // time_interval must be a non-null number; a JSON null throws right here, and the
        // exception names both the Kotlin name and the JSON name.
        0 -> timeInterval = timeIntervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeInterval",
            "time_interval", reader)
        1 -> authorId = stringAdapter.fromJson(reader)
        2 -> authorName = stringAdapter.fromJson(reader)
        3 -> narratorId = stringAdapter.fromJson(reader)
        4 -> narratorName = stringAdapter.fromJson(reader)
        5 -> {
          releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
              "release_id", reader)
        }
        6 -> {
          releaseTitle = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseTitle",
              "release_title", reader)
        }
        7 -> isbn = stringAdapter.fromJson(reader)
        8 -> genres = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"time_interval": 5, "release_id": "r"} gets through the loop but throws here,
    // because release_title never appeared.
    return Event.SnoozeTimer(
      timeInterval = timeInterval ?: throw Util.missingProperty("timeInterval", "time_interval",
          reader),
      authorId = authorId,
      authorName = authorName,
      narratorId = narratorId,
      narratorName = narratorName,
      releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
      releaseTitle = releaseTitle ?: throw Util.missingProperty("releaseTitle", "release_title",
          reader),
      isbn = isbn,
      genres = genres
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Event.SnoozeTimer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_interval")
    timeIntervalAdapter.toJson(writer, value.timeInterval)
    writer.name("author_id")
    stringAdapter.toJson(writer, value.authorId)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("narrator_id")
    stringAdapter.toJson(writer, value.narratorId)
    writer.name("narrator_name")
    stringAdapter.toJson(writer, value.narratorName)
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value.releaseId)
    writer.name("release_title")
    releaseIdAdapter.toJson(writer, value.releaseTitle)
    writer.name("isbn")
    stringAdapter.toJson(writer, value.isbn)
    writer.name("genres")
    stringAdapter.toJson(writer, value.genres)
    writer.endObject()
  }

  /**
   * 39 is the exact length of GeneratedJsonAdapter(Event.SnoozeTimer): 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Event.SnoozeTimer").append(')') }
}
