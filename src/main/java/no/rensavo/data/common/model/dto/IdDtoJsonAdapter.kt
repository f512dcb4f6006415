/*
 * Turns a JSON object into an IdDto and back, reading the single "id" key by matching names
 * against a prebuilt option table and handing the value to Moshi's String adapter. While reading,
 * the value is held in a nullable local and checked only once the object is closed. Writing emits
 * the one key every time.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [IdDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class IdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IdDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(IdDto)") }

  override fun fromJson(reader: JsonReader): IdDto {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "id" appears twice, the later value replaces the earlier one.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // selectName returns -1 without consuming the name, so skipName must run before
          // skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IdDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: IdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
