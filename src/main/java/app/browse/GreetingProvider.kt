/*
 * Picks a greeting string for the current local time and, if the profile-name flag is on and a
 * non-blank name is given, fills the greeting and name into a template.
 */
package app.browse

import android.content.Context
import android.util.Range
import app.features.FeatureFlags
import ro.echo.R
import java.time.LocalTime

/**
 * Describes the current time in a user-friendly manner.
 */
class GreetingProvider(
    private val context: Context,
    private val settings: FeatureFlags
) {

    fun buildGreeting(name: String?): String {
        // Dropping nanoseconds keeps a time like 10:59:59.7 inside the morning range, whose
        // inclusive end is 10:59:59.
        val time = LocalTime.now().withNano(0)

        // Ranges are tried in order. Times from 22:00:00 through 04:59:59 match none and get the
        // night string, e.g. 23:15 gives night and 13:30 gives day.
        val res: Int = when {
            GreetingRanges.morningRange.contains(time) -> R.string.tv_browse_greeting_morning
            GreetingRanges.dayRange.contains(time) -> R.string.tv_browse_greeting_day
            GreetingRanges.afternoonRange.contains(time) -> R.string.tv_browse_greeting_afternoon
            GreetingRanges.eveningRange.contains(time) -> R.string.tv_browse_greeting_evening
            else -> R.string.tv_browse_greeting_night // the default greeting
        }

        val greeting = context.getString(res)
        // A null, empty or whitespace-only name returns the plain greeting.
        if (settings.greetingsProfileNameEnabled && name != null && !name.isBlank()) {
            return context.getString(R.string.tv_browse_greeting_template, greeting, name)
        }
        return greeting
    }

    object GreetingRanges {
        val morningRange: Range<LocalTime> = Range(LocalTime.of(5, 0, 0), LocalTime.of(10, 59, 59))
        val dayRange: Range<LocalTime> = Range(LocalTime.of(11, 0, 0), LocalTime.of(13, 59, 59))
        val afternoonRange: Range<LocalTime> = Range(LocalTime.of(14, 0, 0), LocalTime.of(17, 59, 59))
        val eveningRange: Range<LocalTime> = Range(LocalTime.of(18, 0, 0), LocalTime.of(21, 59, 59))
    }
}
