/*
 * Maps an avatar object. id must be present and non-null, while images may be absent or null.
 * fromJson collects both in any key order and builds the DTO once the object ends. toJson always
 * writes both keys.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [AvatarDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class AvatarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "images")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * The Map<String, String> adapter. Its result is stored even when null, so the DTO keeps a null
   * images map.
   */
  private val imagesAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "images")

  /**
   * 31 is the exact text length: 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(AvatarDto)") }

  override fun fromJson(reader: JsonReader): AvatarDto {
    var id: String? = null
    var images: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // With no null check here, {"id": "a1"} and {"id": "a1", "images": null} both give
        // AvatarDto("a1", null).
        1 -> images = imagesAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvatarDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      images = images,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvatarDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
