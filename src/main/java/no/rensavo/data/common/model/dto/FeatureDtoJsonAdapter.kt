/*
 * Maps a feature object of five keys. entity_id, entity_type and name share one String adapter,
 * enabled uses the primitive boolean adapter, and properties goes through a String adapter
 * qualified by @JsonString. Four values are required and checked only after the object ends, while
 * properties may be absent or null. toJson writes all five keys in the fixed order of the options.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.rensavo.data.common.api.typeadapters.JsonString

/**
 * Generated-style Moshi adapter of [FeatureDto]: properties is read through the @JsonString
 * adapter, so its raw JSON is kept as a string; a missing properties key gives null.
 */
class FeatureDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureDto>() {
  /**
   * selectName gives 0 to 4 in this order, for example 2 for "properties", and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "entity_type", "properties", "name", "enabled")

  /**
   * Shared by entityId, entityType and name. The errors below still name each property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityId")

  @field:JsonString
  private val nullableStringAtJsonStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "nullableStringAtJsonStringAdapter"), "rawProperties")

  /**
   * The primitive boolean type is asked for, so enabled is read as a JSON boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

  /**
   * 32 is the exact text length: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(FeatureDto)") }

  override fun fromJson(reader: JsonReader): FeatureDto {
    var entityId: String? = null
    var entityType: String? = null
    var rawProperties: String? = null
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
        1 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
        // With no null check, a JSON null and a missing "properties" key both leave rawProperties
        // null.
        2 -> rawProperties = nullableStringAtJsonStringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        4 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"entity_id": "u1", "entity_type": "t", "name": "n", "enabled": true} gives a FeatureDto
    // with rawProperties null. Dropping "enabled" fails after the object ends.
    return FeatureDto(
      entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
      entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
      rawProperties = rawProperties,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_id")
    stringAdapter.toJson(writer, value_.entityId)
    writer.name("entity_type")
    stringAdapter.toJson(writer, value_.entityType)
    writer.name("properties")
    // Written through the same qualified adapter that read it, so both directions go through the
    // @JsonString adapter.
    nullableStringAtJsonStringAdapter.toJson(writer, value_.rawProperties)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
