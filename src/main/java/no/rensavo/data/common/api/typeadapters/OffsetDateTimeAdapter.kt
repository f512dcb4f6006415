/*
 * Moshi adapter that writes an OffsetDateTime in ISO offset format and parses the same format
 * back. An unparseable string becomes null, and JSON null reads as null.
 */
package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

internal class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {
    val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME // yyyy-MM-ddTHH:mm:ssOffset

    @ToJson
    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        // Unlike the LocalDate and LocalDateTime adapters, a null value returns early and nothing
        // is written, not even a null token.
        writer.value(value?.format(formatter) ?: return)
    }

    @FromJson
    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            null
        } else {
            // Parse errors are caught, so bad input becomes null; the string token has already
            // been consumed.
            runCatching { OffsetDateTime.parse(reader.nextString(), formatter) }.getOrNull()
        }
    }
}
