/*
 * Converts LocalDateTimeDto to and from a JSON string in the pattern yyyy-MM-dd HH:mm:ss, with a
 * space rather than T between date and time.
 */
package no.rensavo.sdk.android.apiclient.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.dto.LocalDateTimeDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@Suppress("unused")
class LocalDateTimeDtoAdapter : JsonAdapter<LocalDateTimeDto>() {
    private val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateTimeDto? {
        // A JSON null is consumed and then passed to LocalDateTime.parse, which throws on null
        // text. runCatching turns that, like any string that does not fit the pattern, into a null
        // result.
        return kotlin.runCatching {
            LocalDateTimeDto(
                dateTime = LocalDateTime.parse(
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull<Unit>()
                        null
                    } else {
                        reader.nextString()
                    },
                    formatter
                )
            )
        }.getOrNull()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDateTimeDto?) {
        // Writes with the same formatter the reader parses with, so written values read back.
        if (value == null) writer.nullValue() else writer.value(value.dateTime.format(formatter))
    }
}
