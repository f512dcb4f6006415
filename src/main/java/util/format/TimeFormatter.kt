/*
 * Turns durations in seconds or milliseconds, scaled by playback speed, into localized time
 * strings. Each negative component is clamped to 0. The full template is used only when the hour
 * count is positive; otherwise the minutes-and-seconds template is used.
 */
package util.format

import android.content.Context
import java.util.concurrent.TimeUnit
import ro.echo.R

class TimeFormatter(val context: Context) {
    /**
     * Gives the minutes within the current hour, e.g. 3725 seconds gives 5.
     */
    private fun minutesOf(durationSec: Int) = ((durationSec % 3600) / 60).takeUnless { it < 0 } ?: 0

    fun formatDuration(
        durationSec: Int,
        speedMultiplier: Float,
    ): String {
        // Higher speeds shorten the time: 3600 seconds at 2.0 gives 1800, which is 0 h, 30 m, 0 s
        // and uses the short template.
        val sec = (durationSec / speedMultiplier).toInt().takeUnless { it < 0 } ?: 0
        val h = (sec / 3600).takeUnless { it < 0 } ?: 0
        val m = minutesOf(sec)
        val s = (sec % 60).takeUnless { it < 0 } ?: 0
        return formatTime(h, m, s)
    }

    fun formatDurationMillis(
        durationMillis: Long,
        speedMultiplier: Float,
    ): String {
        val sec = TimeUnit.MILLISECONDS.toSeconds((durationMillis / speedMultiplier).toLong()).toInt()
            .takeUnless { it < 0 } ?: 0
        val h = (sec / 3600).takeUnless { it < 0 } ?: 0
        val m = minutesOf(sec)
        val s = (sec % 60).takeUnless { it < 0 } ?: 0
        return formatTime(h, m, s)
    }

    /**
     * Seconds are shown only when there are no whole minutes, so 90 seconds uses the minutes
     * template with 1.
     */
    fun formatSeekIncrement(incrementSec: Int): String {
        val m = minutesOf(incrementSec)
        val s = (incrementSec % 60).takeUnless { it < 0 } ?: 0
        return if (m > 0) {
            context.getString(R.string.format_seek_increment_minutes_template, m)
        } else {
            context.getString(R.string.format_seek_increment_seconds_template, s)
        }
    }

    fun formatTime(
        hour: Int,
        minute: Int,
        sec: Int,
    ): String {
        return if (hour > 0) {
            context.getString(R.string.format_time_full_template, hour, minute, sec)
        } else {
            context.getString(R.string.format_time_short_template, minute, sec)
        }
    }
}
