/*
 * Converts SingleReleaseGroupResultDto to and from a JSON object whose only recognized key is
 * "group". The nested value goes to a ReleaseGroupDto adapter, which is fetched from the Moshi
 * instance once, at construction. Reading throws if "group" is null or missing, and any other keys
 * are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleReleaseGroupResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleReleaseGroupResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group")

  private val groupAdapter: JsonAdapter<ReleaseGroupDto> = moshi.adapter(ReleaseGroupDto::class.java, emptySet(), "group")

  override fun fromJson(reader: JsonReader): SingleReleaseGroupResultDto {
    var group: ReleaseGroupDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "group" and -1 for any other key. If "group" appears twice, the
      // value read last is kept.
      when (reader.selectName(options)) {
        0 -> {
          group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleReleaseGroupResultDto(
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseGroupResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  /**
   * The capacity of 49 equals the label's length: 21 for the prefix and opening parenthesis, 27
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(SingleReleaseGroupResultDto)")
  }
}
