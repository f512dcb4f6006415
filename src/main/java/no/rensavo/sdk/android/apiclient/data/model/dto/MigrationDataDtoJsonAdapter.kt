/*
 * Reads and writes MigrationDataDto as a JSON object with product_id, is_renewable and
 * is_confirmed, none of them required. A field stays null when its key is absent or null, so an
 * empty object {} reads as a DTO with all three null. The two Boolean keys share one boxed Boolean
 * adapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MigrationDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MigrationDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "is_renewable", "is_confirmed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRenewable")

  override fun fromJson(reader: JsonReader): MigrationDataDto {
    var productId: String? = null
    var isRenewable: Boolean? = null
    var isConfirmed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch throws: a null from either adapter is stored as is, unlike the required fields
        // in the other DTO adapters.
        0 -> productId = nullableStringAdapter.fromJson(reader)
        1 -> isRenewable = nullableBooleanAdapter.fromJson(reader)
        2 -> isConfirmed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MigrationDataDto(
        productId = productId,
        isRenewable = isRenewable,
        isConfirmed = isConfirmed
    )
  }

  override fun toJson(writer: JsonWriter, value_: MigrationDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are passed to the writer even when null. Whether a null key appears in the
    // output follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("is_renewable")
    nullableBooleanAdapter.toJson(writer, value_.isRenewable)
    writer.name("is_confirmed")
    nullableBooleanAdapter.toJson(writer, value_.isConfirmed)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MigrationDataDto)"
}
