/*
 * Reads and writes AggregatedRatingDto as a JSON object with the keys value and total, looking up
 * its two field adapters once at construction and reusing them. Reading requires value and lets
 * total be absent or null. Writing always emits both keys, in that order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatedRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedRatingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "total")

  /**
   * The boxed Float type lets a JSON null reach fromJson as null, where it is refused by name.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

  override fun fromJson(reader: JsonReader): AggregatedRatingDto {
    var value: Float? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value throws here, while an absent key throws only
        // after the object ends. A repeated key keeps its last value, so {"value":3,"value":4.5}
        // gives 4.5.
        0 -> value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        1 -> total = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their whole values are stepped over, so extra fields are ignored
          // unless the reader is set to fail on unknown names.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AggregatedRatingDto(
        value = value ?: throw Util.missingProperty("value", "value", reader),
        total = total
    )
  }

  override fun toJson(writer: JsonWriter, value_: AggregatedRatingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AggregatedRatingDto)"
}
