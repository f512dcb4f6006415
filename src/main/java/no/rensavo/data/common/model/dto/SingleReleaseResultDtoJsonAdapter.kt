/*
 * Converts SingleReleaseResultDto to and from a JSON object whose only recognized key is
 * "release". The nested value goes to a ReleaseDto adapter, which is fetched from the Moshi
 * instance once, at construction. Reading throws if "release" is null or missing, and any other
 * keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleReleaseResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleReleaseResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("release")

  private val releaseAdapter: JsonAdapter<ReleaseDto> = moshi.adapter(ReleaseDto::class.java, emptySet(), "release")

  override fun fromJson(reader: JsonReader): SingleReleaseResultDto {
    var release: ReleaseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "release" and -1 for any other key. If "release" appears twice,
      // the value read last is kept.
      when (reader.selectName(options)) {
        0 -> {
          release = releaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("release", "release", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleReleaseResultDto(
        release = release ?: throw Util.missingProperty("release", "release", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("release")
    releaseAdapter.toJson(writer, value_.release)
    writer.endObject()
  }

  /**
   * The capacity of 44 equals the label's length: 21 for the prefix and opening parenthesis, 22
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(SingleReleaseResultDto)")
  }
}
