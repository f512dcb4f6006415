/*
 * Maps the one-key "avatars" object. fromJson reads keys until the object ends, then builds the
 * DTO from the list it found, while toJson writes just that key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [AvatarCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class AvatarCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarCollectionResultDto>() {
  /**
   * Only "avatars" matches index 0. So {"next": "x", "avatars": []} skips "next", and key order
   * doesn't matter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatars")

  private val avatarsAdapter: JsonAdapter<List<AvatarDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, AvatarDto::class.java), emptySet(), "avatars")

  /**
   * 47 is the exact text length: 21 characters of prefix, 25 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(AvatarCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): AvatarCollectionResultDto {
    var avatars: List<AvatarDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key replaces the earlier list, and an empty array is kept as an empty list.
        0 -> avatars = avatarsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatars", "avatars", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvatarCollectionResultDto(
      avatars = avatars ?: throw Util.missingProperty("avatars", "avatars", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvatarCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatars")
    avatarsAdapter.toJson(writer, value_.avatars)
    writer.endObject()
  }
}
