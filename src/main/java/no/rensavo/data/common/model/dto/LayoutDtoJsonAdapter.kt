/*
 * Converts a layout object, with its "id" string and its "sections" array, to LayoutDto and back.
 * The sections array is read through a list adapter that Moshi builds from the parameterized type,
 * so each element goes through whatever adapter Moshi holds for LayoutSectionDto. Both properties
 * are required. A JSON null fails while the object is being read, and an absent key fails only
 * after the whole object has been consumed.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfLayoutSectionDtoAdapter: JsonAdapter<List<LayoutSectionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutSectionDto::class.java), emptySet(), "sections")

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(LayoutDto)") }

  override fun fromJson(reader: JsonReader): LayoutDto {
    var id: String? = null
    var sections: List<LayoutSectionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are positions in options: 0 is "id" and 1 is "sections". Reordering the
      // names there means renumbering these branches.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An empty array is accepted as an empty list; only null is rejected here.
        1 -> sections = listOfLayoutSectionDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sections", "sections", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LayoutDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: LayoutDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sections")
    listOfLayoutSectionDtoAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
