/*
 * Maps a balance object of a required integer amount and a required unit string. Both are gathered
 * in any key order, and each is checked only after the object ends. toJson writes amount, then
 * unit.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [BalanceDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class BalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "unit")

  /**
   * The primitive int type is asked for, so amount is read as a JSON number.
   */
  private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")
  private val unitAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "unit")

  /**
   * 32 is the exact text length: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(BalanceDto)") }

  override fun fromJson(reader: JsonReader): BalanceDto {
    // Kept as a nullable Int so that an absent key can be told apart from an amount of 0.
    var amount: Int? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> unit = unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"unit": "XCR", "amount": 120} gives BalanceDto(120, "XCR"). With no unit key, it fails on
    // unit after the object has ended.
    return BalanceDto(
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
      unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: BalanceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("unit")
    unitAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
