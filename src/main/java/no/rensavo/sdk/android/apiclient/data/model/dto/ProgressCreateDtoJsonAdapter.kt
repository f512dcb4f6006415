/*
 * Serializes ProgressCreateDto to a snake_case JSON object and parses it back with Moshi. Five
 * value adapters are resolved once in the constructor and shared by both directions: non-null
 * String for entity_type and entity_id, LocalDateTimeDto for changed, and nullable String, boxed
 * Int and boxed Float adapters for the optional position fields. fromJson accepts keys in any
 * order and checks the required ones after the object closes. toJson emits all seven keys in a
 * fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import app.dto.LocalDateTimeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProgressCreateDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProgressCreateDto>() {

  /**
   * selectName returns the position of a key in this list, so "reader_position_ratio" gives 6 and
   * the when branches must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity_type", "entity_id",
      "changed", "position_type", "stop_position", "reader_position_selector",
      "reader_position_ratio")

  private val entityTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "entityType")

  /**
   * The adapter Moshi has registered for LocalDateTimeDto decides which timestamp format is
   * accepted.
   */
  private val changedAdapter: JsonAdapter<LocalDateTimeDto> =
      moshi.adapter(LocalDateTimeDto::class.java, emptySet(), "changed")

  /**
   * Serves both position_type and reader_position_selector.
   */
  private val positionTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "positionType")

  private val stopPositionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stopPosition")

  /**
   * Boxed Float, so a JSON null becomes null; a number such as 0.5 reads as 0.5f.
   */
  private val positionRatioAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "positionRatio")

  override fun fromJson(reader: JsonReader): ProgressCreateDto {
    var entityType: String? = null
    var entityId: String? = null
    var changed: LocalDateTimeDto? = null
    var positionType: String? = null
    var stopPosition: Int? = null
    var positionSelector: String? = null
    var positionRatio: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For the three required keys, an explicit null throws unexpectedNull straight away;
      // optional keys treat null and absence the same.
      when (reader.selectName(options)) {
        0 -> entityType = entityTypeAdapter.fromJson(reader) ?: throw unexpectedNull("entityType",
            "entity_type", reader)
        1 -> entityId = entityTypeAdapter.fromJson(reader) ?: throw unexpectedNull("entityId",
            "entity_id", reader)
        2 -> changed = changedAdapter.fromJson(reader) ?: throw unexpectedNull("changed", "changed",
            reader)
        3 -> positionType = positionTypeAdapter.fromJson(reader)
        4 -> stopPosition = stopPositionAdapter.fromJson(reader)
        5 -> positionSelector = positionTypeAdapter.fromJson(reader)
        6 -> positionRatio = positionRatioAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in argument order, so an object holding only "changed"
    // fails on entity_type first.
    return ProgressCreateDto(entityType ?: throw missingProperty("entityType", "entity_type",
        reader), entityId ?: throw missingProperty("entityId", "entity_id", reader), changed ?:
        throw missingProperty("changed", "changed", reader), positionType, stopPosition,
        positionSelector, positionRatio)
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() to allow
   * null.
   */
  override fun toJson(writer: JsonWriter, value: ProgressCreateDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_type")
    entityTypeAdapter.toJson(writer, value.entityType)
    writer.name("entity_id")
    entityTypeAdapter.toJson(writer, value.entityId)
    writer.name("changed")
    changedAdapter.toJson(writer, value.changed)
    writer.name("position_type")
    positionTypeAdapter.toJson(writer, value.positionType)
    writer.name("stop_position")
    stopPositionAdapter.toJson(writer, value.stopPosition)
    writer.name("reader_position_selector")
    positionTypeAdapter.toJson(writer, value.positionSelector)
    writer.name("reader_position_ratio")
    positionRatioAdapter.toJson(writer, value.positionRatio)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProgressCreateDto").append(')') }
}
