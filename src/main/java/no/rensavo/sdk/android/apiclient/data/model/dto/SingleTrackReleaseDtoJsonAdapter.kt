/*
 * Serializes the single-track release wrapper with Moshi's streaming reader and writer. Parsing
 * collects the track field into a nullable local while it loops over the object. It builds the
 * data class only after the object closes and the field is confirmed present. Writing emits a
 * one-key object whose value comes from the nested track adapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleTrackReleaseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleTrackReleaseDto>() {

  internal val options: JsonReader.Options = JsonReader.Options.of("track")

  /**
   * Resolved from moshi once, when the adapter is constructed, and reused for every call.
   */
  internal val trackAdapter: JsonAdapter<TrackReleaseDto> =
      moshi.adapter(TrackReleaseDto::class.java, emptySet(), "track")

  override fun fromJson(reader: JsonReader): SingleTrackReleaseDto {
    var track: TrackReleaseDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> track = trackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (track == null) {
      throw Util.missingProperty("track", "track", reader)
    }
    return SingleTrackReleaseDto(track)
  }

  override fun toJson(writer: JsonWriter, value_: SingleTrackReleaseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track")
    trackAdapter.toJson(writer, value_.track)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("SingleTrackReleaseDto")
      append(')')
  }
}
