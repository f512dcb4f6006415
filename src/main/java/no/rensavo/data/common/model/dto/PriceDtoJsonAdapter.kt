/*
 * Converts PriceDto to and from a JSON object with the keys currency and price. fromJson reads the
 * keys in any order into nullable locals and builds the DTO only after the closing brace, so a
 * present-but-null value and a missing key fail with different errors. toJson writes both keys in
 * a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceDto>() {
    /**
     * selectName returns the position of the key in this list, which the when branches in fromJson
     * match: 0 is currency, 1 is price, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "price")

    private val currencyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val priceAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "price")

    override fun fromJson(reader: JsonReader): PriceDto {
        var currency: String? = null
        var price: Float? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so in
                    // {"currency":"NOK","price":1,"currency":"EUR"} the last currency wins.
                    currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                1 -> {
                    price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and then
                    // its value are skipped explicitly to ignore unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PriceDto(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(PriceDto)") }
}
