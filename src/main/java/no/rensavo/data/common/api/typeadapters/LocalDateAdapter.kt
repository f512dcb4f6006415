/*
 * Moshi adapter that turns a LocalDate into a year-month-day JSON string and back. A null date is
 * written as JSON null, and text that cannot be parsed is read as null rather than throwing.
 */
package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class LocalDateAdapter : JsonAdapter<LocalDate>() {
    /**
     * This formatter is used only when writing; reading relies on LocalDate.parse's default ISO
     * form, which has the same year-month-day shape.
     */
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value == null) writer.nullValue() else writer.value(value.format(formatter))
    }

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            null
        } else {
            // nextString consumes the token before parsing, so a malformed date yields null and
            // reading continues with the next token.
            runCatching { LocalDate.parse(reader.nextString()) }.getOrNull()
        }
    }
}
