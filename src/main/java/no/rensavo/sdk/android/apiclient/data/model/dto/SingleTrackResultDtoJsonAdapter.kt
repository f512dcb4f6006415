/*
 * Maps the single-track result wrapper to and from JSON with Moshi's streaming API. fromJson reads
 * a track value through the nested track adapter and ignores other names. It insists on a non-null
 * track before it builds the result. toJson writes that track back under the same key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleTrackResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleTrackResultDto>() {

  /**
   * Only track is recognized here; selectName returns -1 for anything else.
   */
  internal val options: JsonReader.Options = JsonReader.Options.of("track")

  internal val trackAdapter: JsonAdapter<TrackDto> =
      moshi.adapter(TrackDto::class.java, emptySet(), "track")

  override fun fromJson(reader: JsonReader): SingleTrackResultDto {
    var track: TrackDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If track appears twice, the later value replaces the earlier one.
        0 -> track = trackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object such as {} ends up here with a missing-property error.
    if (track == null) {
      throw Util.missingProperty("track", "track", reader)
    }
    return SingleTrackResultDto(track)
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

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("SingleTrackResultDto")
      append(')')
  }
}
