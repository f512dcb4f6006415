/*
 * Converts LocalDateDto to and from a JSON string shaped yyyy-MM-dd, with JSON null mapping to
 * null in both directions.
 */
package no.rensavo.sdk.android.apiclient.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.dto.LocalDateDto
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Suppress("unused")
class LocalDateDtoAdapter : JsonAdapter<LocalDateDto>() {
    private val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateDto? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed so the reader moves on to the next value.
            reader.nextNull<Unit>()
            null
        } else {
            // Parsing uses ISO_LOCAL_DATE, which agrees with the writer's pattern for four-digit
            // years. Text that fails to parse yields null instead of an error.
            kotlin.runCatching { LocalDateDto(date = LocalDate.parse(reader.nextString())) }
                .getOrNull()
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDateDto?) {
        if (value == null) writer.nullValue() else writer.value(value.date.format(formatter))
    }
}
