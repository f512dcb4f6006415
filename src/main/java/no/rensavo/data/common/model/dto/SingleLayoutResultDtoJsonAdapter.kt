/*
 * Converts {"layout": …} to and from SingleLayoutResultDto, with the inner value handled by
 * Moshi's LayoutDto adapter. Unknown keys are skipped. A null or absent layout fails with a
 * message that names layout.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter keeps no state beyond the options and the inner adapter, both fixed at construction.
 */
class SingleLayoutResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleLayoutResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("layout")

  private val layoutAdapter: JsonAdapter<LayoutDto> = moshi.adapter(LayoutDto::class.java, emptySet(), "layout")

  /**
   * The capacity of 43 is exactly the length of the text appended.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(SingleLayoutResultDto)") }

  override fun fromJson(reader: JsonReader): SingleLayoutResultDto {
    var layout: LayoutDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull is thrown at the JSON null itself, before the rest of the object is read.
        0 -> layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleLayoutResultDto(layout = layout ?: throw Util.missingProperty("layout", "layout", reader))
  }

  override fun toJson(writer: JsonWriter, value_: SingleLayoutResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layout")
    layoutAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }
}
