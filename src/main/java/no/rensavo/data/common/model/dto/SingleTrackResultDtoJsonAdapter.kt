/*
 * Converts SingleTrackResultDto to and from a JSON object whose only recognized key is "track".
 * The nested value goes to the TrackDto adapter that Moshi supplies at construction. Reading
 * throws if "track" is null or missing, and any other keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleTrackResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleTrackResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("track")

  private val trackAdapter: JsonAdapter<TrackDto> = moshi.adapter(TrackDto::class.java, emptySet(), "track")

  override fun fromJson(reader: JsonReader): SingleTrackResultDto {
    var track: TrackDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "track" and -1 for any other key. If "track" appears twice, the
      // value read last is kept.
      when (reader.selectName(options)) {
        0 -> {
          track = trackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleTrackResultDto(
        track = track ?: throw Util.missingProperty("track", "track", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleTrackResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track")
    trackAdapter.toJson(writer, value_.track)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals the label's length: 21 for the prefix and opening parenthesis, 20
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(SingleTrackResultDto)")
  }
}
