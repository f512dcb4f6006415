/*
 * Converts {"group": …} to and from SingleReleaseGroupPatchDto, passing the inner object to the
 * ReleaseGroupPatchDto adapter from the same Moshi instance. A JSON null under "group" fails
 * immediately, while an absent key fails only after the closing brace.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [SingleReleaseGroupPatchDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SingleReleaseGroupPatchDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleReleaseGroupPatchDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group")

  private val groupAdapter: JsonAdapter<ReleaseGroupPatchDto> = moshi.adapter(ReleaseGroupPatchDto::class.java, emptySet(), "group")

  /**
   * The capacity of 48 is exactly the length of the text appended.
   */
  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(SingleReleaseGroupPatchDto)") }

  override fun fromJson(reader: JsonReader): SingleReleaseGroupPatchDto {
    var group: ReleaseGroupPatchDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "group" key is decoded again, and the last value is kept.
        0 -> group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
        -1 -> {
          // selectName leaves an unknown name unread, so the name and its value are skipped
          // together.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleReleaseGroupPatchDto(
      group = group ?: throw Util.missingProperty("group", "group", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseGroupPatchDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    // Nothing is written for a null value_, because the throw comes before beginObject.
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }
}
