/*
 * Turns a JSON object with a "progress" key into SingleProgressResultDto and back. It takes a
 * ProgressDto adapter from Moshi when built and feeds it the "progress" value, ignoring any other
 * keys while reading. Writing emits exactly that one key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleProgressResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleProgressResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("progress")

  private val progressAdapter: JsonAdapter<ProgressDto> = moshi.adapter(ProgressDto::class.java, emptySet(),
      "progress")

  override fun fromJson(reader: JsonReader): SingleProgressResultDto {
    var progress: ProgressDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
            "progress", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the result is built, so a missing "progress", as in {},
    // throws only after the whole object has been read.
    reader.endObject()
    return SingleProgressResultDto(
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleProgressResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progress")
    progressAdapter.toJson(writer, value_.progress)
    writer.endObject()
  }

  /**
   * 45 = 21 + 23 + 1 characters, for the prefix, the type name and ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SingleProgressResultDto").append(')') }
}
