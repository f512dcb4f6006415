/*
 * Reads and writes FavoriteStatusDto as a JSON object with entity_id, entity_type and favorited,
 * all three required. Both string keys share one String adapter. favorited goes through a boxed
 * Boolean adapter, so a JSON null can be caught and reported by name. Reading throws if any of the
 * three is null or missing, and writing emits them in the same order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteStatusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStatusDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "entity_type", "favorited")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityId")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorited")

  override fun fromJson(reader: JsonReader): FavoriteStatusDto {
    var entityId: String? = null
    var entityType: String? = null
    var favorited: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The first name passed is the Kotlin property and the second is the JSON key, so the
        // error names both.
        0 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
        1 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
        // A missing favorited is an error, not false: {"entity_id":"a","entity_type":"b"} throws
        // when the DTO is built.
        2 -> favorited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorited", "favorited", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavoriteStatusDto(
        entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
        entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
        favorited = favorited ?: throw Util.missingProperty("favorited", "favorited", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteStatusDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_id")
    stringAdapter.toJson(writer, value_.entityId)
    writer.name("entity_type")
    stringAdapter.toJson(writer, value_.entityType)
    writer.name("favorited")
    booleanAdapter.toJson(writer, value_.favorited)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteStatusDto)"
}
