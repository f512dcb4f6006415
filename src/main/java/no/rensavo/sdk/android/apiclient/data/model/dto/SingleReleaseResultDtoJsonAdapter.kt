/*
 * Converts the release wrapper object to and from JSON with Moshi's streaming API, and passes the
 * nested value to the release adapter. fromJson reads names in any order, skips unknown ones
 * together with their values, and throws if release is null or never appears. toJson writes one
 * release key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleReleaseResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleReleaseResultDto>() {

  internal val options: JsonReader.Options = JsonReader.Options.of("release")

  internal val releaseAdapter: JsonAdapter<ReleaseDto> =
      moshi.adapter(ReleaseDto::class.java, emptySet(), "release")

  override fun fromJson(reader: JsonReader): SingleReleaseResultDto {
    var release: ReleaseDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for release throws here rather than being treated as missing.
        0 -> release = releaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("release",
            "release", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (release == null) {
      throw Util.missingProperty("release", "release", reader)
    }
    return SingleReleaseResultDto(release)
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseResultDto?) {
    // Null input throws, so a caller that needs nullable output must wrap the adapter with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("release")
    releaseAdapter.toJson(writer, value_.release)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("SingleReleaseResultDto")
      append(')')
  }
}
