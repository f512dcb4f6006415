/*
 * Converts a partner login context JSON object with handle and url to and from
 * PartnerLoginContextDto, using one string adapter for both fields. Unknown keys are skipped, and
 * both fields must be present and non-null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerLoginContextDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerLoginContextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("handle", "url")

  /**
   * One delegate serves both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "handle")

  override fun fromJson(reader: JsonReader): PartnerLoginContextDto {
    var handle: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle", "handle",
            reader)
        // For {"handle":"h","url":null}, reading stops here with an error naming url, before any
        // missing-property check runs.
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"url":"u"}, the loop ends normally and the error comes from the absent handle.
    return PartnerLoginContextDto(
        handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PartnerLoginContextDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("handle")
    stringAdapter.toJson(writer, value.handle)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 44 = 21 + 22 + 1, the exact length of the built text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PartnerLoginContextDto").append(')') }
}
