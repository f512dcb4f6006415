/*
 * Converts the stream source object to and from JSON with Moshi's streaming API. It uses a string
 * adapter for type and a boxed integer adapter for offset. fromJson requires type to be present
 * and non-null, but accepts offset as absent or null and leaves it null in that case.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamSourceDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamSourceDto>() {

  internal val options: JsonReader.Options = JsonReader.Options.of("type", "offset")

  internal val typeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Uses the boxed Integer type so that a JSON null can be read as a Kotlin null.
   */
  internal val offsetAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

  override fun fromJson(reader: JsonReader): StreamSourceDto {
    var type: String? = null
    var offset: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Unlike type, a null or absent offset simply stays null.
        1 -> offset = offsetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only type is checked here because offset is nullable in the data class.
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return StreamSourceDto(type, offset)
  }

  override fun toJson(writer: JsonWriter, value_: StreamSourceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("offset")
    // With a null offset, the written name is kept or dropped according to the writer's
    // serializeNulls setting.
    offsetAdapter.toJson(writer, value_.offset)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("StreamSourceDto")
      append(')')
  }
}
