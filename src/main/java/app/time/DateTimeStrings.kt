package app.time

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** Times as the API takes them: ISO-8601 with the offset, e.g. 2024-05-01T10:15:30+02:00. */
object DateTimeStrings {
    @JvmStatic
    fun format(time: OffsetDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time)
}

fun OffsetDateTime.toApiDateString(): String = DateTimeStrings.format(this)
