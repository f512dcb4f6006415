/*
 * Reads and writes a BannerLinkDto as a JSON object whose two string fields, entity_id and
 * entity_type, are both required and non-null. fromJson walks the object's names, matching each
 * against options by index and skipping unknown names together with their values. toJson writes
 * both fields in a fixed order through the one shared string adapter.
 */
package app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerLinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerLinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "entity_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityId")

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(BannerLinkDto)") }

  override fun fromJson(reader: JsonReader): BannerLinkDto {
    var entityId: String? = null
    var entityType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for entity_id and 1 for entity_type, following the order of options.
      // It returns -1 for any name not listed.
      when (reader.selectName(options)) {
        0 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
        1 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared throws missingProperty here, once the whole object has been
    // read. A field given as an explicit null has already thrown unexpectedNull inside the loop.
    return BannerLinkDto(
        entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
        entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerLinkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_id")
    stringAdapter.toJson(writer, value_.entityId)
    writer.name("entity_type")
    stringAdapter.toJson(writer, value_.entityType)
    writer.endObject()
  }
}
