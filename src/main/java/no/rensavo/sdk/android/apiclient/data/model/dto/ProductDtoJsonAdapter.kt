/*
 * Reads and writes ProductDto as a JSON object with snake_case keys through Moshi. Four value
 * adapters are fetched once in the constructor and serve both directions: required strings and
 * ints use the non-null String and Int adapters, and optional ones use the nullable String and
 * boxed Int adapters. fromJson collects fields into locals in any key order and checks required
 * keys only after the object closes. toJson writes all thirteen keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDto>() {

  /**
   * selectName returns the position of a key in this list, so the when branches below depend on
   * this order: "surface_id" gives 3 and "trial_price" gives 8, and inserting a name would shift
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "surface_id", "type", "recurring_price", "recurring_interval", "recurring_interval_unit",
      "trial_price", "trial_interval", "trial_interval_unit", "lock_interval",
      "lock_interval_unit")

  /**
   * Shared by every required string key in both directions: id, name, surface_id and
   * recurring_interval_unit.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Nullable String adapter, reused for trial_interval_unit and lock_interval_unit as well as
   * description.
   */
  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Serves type, recurring_price and recurring_interval.
   */
  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "type")

  /**
   * javaObjectType is the boxed Integer, so a JSON null reads as null instead of failing; used for
   * trial_price, trial_interval and lock_interval.
   */
  private val trialPriceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "trialPrice")

  override fun fromJson(reader: JsonReader): ProductDto {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var surfaceId: String? = null
    var type: Int? = null
    var recurringPrice: Int? = null
    var recurringInterval: Int? = null
    var recurringIntervalUnit: String? = null
    var trialPrice: Int? = null
    var trialInterval: Int? = null
    var trialIntervalUnit: String? = null
    var lockInterval: Int? = null
    var lockIntervalUnit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value. An explicit null on a required key throws
      // unexpectedNull at once, while an explicit null on an optional key leaves it null, just
      // like an absent key.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> surfaceId = idAdapter.fromJson(reader) ?: throw unexpectedNull("surfaceId",
            "surface_id", reader)
        4 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        5 -> recurringPrice = typeAdapter.fromJson(reader) ?: throw unexpectedNull("recurringPrice",
            "recurring_price", reader)
        6 -> recurringInterval = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
            "recurringInterval", "recurring_interval", reader)
        7 -> recurringIntervalUnit = idAdapter.fromJson(reader) ?: throw unexpectedNull(
            "recurringIntervalUnit", "recurring_interval_unit", reader)
        8 -> trialPrice = trialPriceAdapter.fromJson(reader)
        9 -> trialInterval = trialPriceAdapter.fromJson(reader)
        10 -> trialIntervalUnit = descriptionAdapter.fromJson(reader)
        11 -> lockInterval = trialPriceAdapter.fromJson(reader)
        12 -> lockIntervalUnit = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared are reported here, after endObject, with missingProperty.
    // For example, {"id":"a","name":"b"} fails on surface_id, the first missing one in argument
    // order.
    return ProductDto(id ?: throw missingProperty("id", "id", reader), name ?: throw missingProperty(
        "name", "name", reader), description, surfaceId ?: throw missingProperty("surfaceId",
        "surface_id", reader), type ?: throw missingProperty("type", "type", reader),
        recurringPrice ?: throw missingProperty("recurringPrice", "recurring_price", reader),
        recurringInterval ?: throw missingProperty("recurringInterval", "recurring_interval",
            reader), recurringIntervalUnit ?: throw missingProperty("recurringIntervalUnit",
        "recurring_interval_unit", reader), trialPrice, trialInterval, trialIntervalUnit,
        lockInterval, lockIntervalUnit)
  }

  /**
   * Every key, optional or not, is written in the fixed order below; with Moshi's default
   * serializeNulls off, the writer drops the name of any null optional value.
   */
  override fun toJson(writer: JsonWriter, value: ProductDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("surface_id")
    idAdapter.toJson(writer, value.surfaceId)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("recurring_price")
    typeAdapter.toJson(writer, value.recurringPrice)
    writer.name("recurring_interval")
    typeAdapter.toJson(writer, value.recurringInterval)
    writer.name("recurring_interval_unit")
    idAdapter.toJson(writer, value.recurringIntervalUnit)
    writer.name("trial_price")
    trialPriceAdapter.toJson(writer, value.trialPrice)
    writer.name("trial_interval")
    trialPriceAdapter.toJson(writer, value.trialInterval)
    writer.name("trial_interval_unit")
    descriptionAdapter.toJson(writer, value.trialIntervalUnit)
    writer.name("lock_interval")
    trialPriceAdapter.toJson(writer, value.lockInterval)
    writer.name("lock_interval_unit")
    descriptionAdapter.toJson(writer, value.lockIntervalUnit)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact length of the built text.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ProductDto").append(')')
  }
}
