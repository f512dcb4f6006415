/*
 * Formats dates and times with patterns read from string resources, in the locale named by a
 * locale_language resource and the system default zone. Each formatter is built lazily on first
 * use and then reused for the life of the instance. The date-time methods return null for null
 * input.
 */
package util.format

import android.content.Context
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ro.echo.R

class DateFormatter(val context: Context) {

    /**
     * withZone lets the formatter print zone-dependent fields in the system default zone.
     */
    private fun makeFormatter(context: Context, resId: Int): DateTimeFormatter =
        DateTimeFormatter
            .ofPattern(
                context.getString(resId),
                Locale(context.getString(R.string.locale_language)),
            )
            .withZone(ZoneId.systemDefault())

    private val fullDateFormatter by lazy {
        makeFormatter(context, R.string.format_date_full)
    }

    private val shortDateFormatter by lazy {
        makeFormatter(context, R.string.format_date_short_verbose)
    }

    private val fullDateTimeFormatter by lazy {
        makeFormatter(context, R.string.format_date_time_full)
    }

    fun formatDate(date: LocalDate): String = date.format(fullDateFormatter)

    fun formatDateTime(time: OffsetDateTime?): String? = time?.format(fullDateTimeFormatter)

    fun formatShortDateTime(time: OffsetDateTime?): String? = time?.format(shortDateFormatter)
}
