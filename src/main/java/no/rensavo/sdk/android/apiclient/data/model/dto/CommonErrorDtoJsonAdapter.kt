/*
 * Maps CommonErrorDto to and from a JSON object with error and error_description keys, using one
 * nullable String delegate for both. Since neither field is required, reading never fails on a
 * missing or null value.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommonErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CommonErrorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): CommonErrorDto {
    var error: String? = null
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = stringAdapter.fromJson(reader)
        1 -> errorDescription = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields CommonErrorDto(null, null). A repeated key keeps its last value,
    // because each branch just overwrites the local.
    return CommonErrorDto(
        error = error,
        errorDescription = errorDescription
    )
  }

  /**
   * Writes both keys in a fixed order; a null DTO throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommonErrorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }

  /**
   * 36 is 21 for the prefix, 14 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommonErrorDto").append(')') }
}
