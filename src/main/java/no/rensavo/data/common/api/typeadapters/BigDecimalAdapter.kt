/*
 * Moshi adapter that writes a BigDecimal as a JSON string of its toString form and reads it back
 * from a string token, with JSON null read as null.
 */
package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // A null value returns early, so no token at all is written for it.
        writer.value(value?.toString() ?: return)
    }

    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            null
        } else {
            // Moshi's nextString also accepts a JSON number and returns its text, so both 1.50 and
            // "1.50" parse.
            BigDecimal(reader.nextString())
        }
    }
}
