/*
 * Moshi adapter for LocalDateTime using one pattern with a space between date and time and whole
 * seconds. A null value is written as JSON null, and an unparseable string is read as null instead
 * of failing the whole document.
 */
package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
    /**
     * The same pattern drives both directions, so ISO text with a T separator or fractional
     * seconds does not match it and reads as null.
     */
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        if (value == null) writer.nullValue() else writer.value(value.format(formatter))
    }

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateTime? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            null
        } else {
            // The string is consumed before parsing, so a failed parse leaves the reader
            // positioned after the value.
            runCatching { LocalDateTime.parse(reader.nextString(), formatter) }.getOrNull()
        }
    }
}
