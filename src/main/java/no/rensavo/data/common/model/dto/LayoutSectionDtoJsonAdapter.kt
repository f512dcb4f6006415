/*
 * Maps a layout section object to LayoutSectionDto and back. The JSON key "banner_group_id"
 * becomes the property norleRelId, the only required one. The three optional strings share one
 * nullable String adapter, so for them a JSON null and an absent key both end as null. Writing
 * emits all four keys in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutSectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutSectionDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("banner_group_id", "style", "link_type", "link_value")

  /**
   * The last argument names the property for Moshi's error messages. The next adapter has the same
   * String type, but is typed as nullable so its null result is kept.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "norleRelId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "style")

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(LayoutSectionDto)") }

  override fun fromJson(reader: JsonReader): LayoutSectionDto {
    var norleRelId: String? = null
    var style: String? = null
    var linkType: String? = null
    var linkValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both names: a null banner_group_id mentions norleRelId and
        // banner_group_id.
        0 -> norleRelId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("norleRelId", "banner_group_id", reader)
        1 -> style = nullableStringAdapter.fromJson(reader)
        2 -> linkType = nullableStringAdapter.fromJson(reader)
        3 -> linkValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LayoutSectionDto(
        norleRelId = norleRelId ?: throw Util.missingProperty("norleRelId", "banner_group_id", reader),
        style = style,
        linkType = linkType,
        linkValue = linkValue,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LayoutSectionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner_group_id")
    stringAdapter.toJson(writer, value_.norleRelId)
    // Null optional strings are passed to the writer, whose serializeNulls setting decides whether
    // the key and the null appear.
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.name("link_type")
    nullableStringAdapter.toJson(writer, value_.linkType)
    writer.name("link_value")
    nullableStringAdapter.toJson(writer, value_.linkValue)
    writer.endObject()
  }
}
