/*
 * Maps the one-key "balances" object. The list comes from the List<BalanceDto> adapter during the
 * key loop, and its presence is checked only after endObject.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [BalanceCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class BalanceCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceCollectionResultDto>() {
  /**
   * Only "balances" matches index 0. Any other key, for example "page", is skipped along with its
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balances")

  private val balancesAdapter: JsonAdapter<List<BalanceDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, BalanceDto::class.java), emptySet(), "balances")

  /**
   * 48 is the exact text length: 21 characters of prefix, 26 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(BalanceCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): BalanceCollectionResultDto {
    var balances: List<BalanceDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "balances" key overwrites the earlier list, and an empty array gives
        // an empty list.
        0 -> balances = balancesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balances", "balances", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BalanceCollectionResultDto(
      balances = balances ?: throw Util.missingProperty("balances", "balances", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: BalanceCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balances")
    balancesAdapter.toJson(writer, value_.balances)
    writer.endObject()
  }
}
