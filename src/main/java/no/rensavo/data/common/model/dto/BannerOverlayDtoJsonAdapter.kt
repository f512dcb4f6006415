/*
 * Maps a banner overlay of two required strings under "type" and "content". One String adapter
 * serves both keys for reading and writing, while each key reports its own property and JSON names
 * on failure.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [BannerOverlayDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class BannerOverlayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerOverlayDto>() {
  /**
   * Index 0 is "type" and 1 is "content". So {"content": "b", "type": "a"} reads the same as the
   * reverse order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  /**
   * The single String adapter used for both keys below.
   */
  private val overlayTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "overlayType")

  /**
   * 38 is the exact text length: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(BannerOverlayDto)") }

  override fun fromJson(reader: JsonReader): BannerOverlayDto {
    var overlayType: String? = null
    var overlayContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> overlayType = overlayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlayType", "type", reader)
        // The error names overlayContent and "content" even though the shared adapter reads it.
        1 -> overlayContent = overlayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlayContent", "content", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerOverlayDto(
      overlayType = overlayType ?: throw Util.missingProperty("overlayType", "type", reader),
      overlayContent = overlayContent ?: throw Util.missingProperty("overlayContent", "content", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerOverlayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    overlayTypeAdapter.toJson(writer, value_.overlayType)
    writer.name("content")
    // The same shared String adapter writes the content value.
    overlayTypeAdapter.toJson(writer, value_.overlayContent)
    writer.endObject()
  }
}
