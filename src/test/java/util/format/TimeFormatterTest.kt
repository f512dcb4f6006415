/*
 * Checks TimeFormatter's duration text, including scaling by playback speed and negative input,
 * and its seek-increment labels.
 */
package util.format

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeFormatterTest {

    private val formatter = TimeFormatter(ApplicationProvider.getApplicationContext())

    @Test
    fun showsHoursOnlyFromOneHourAndScalesBySpeed() {
        // 3725 s is 1 h 2 min 5 s. At speed 2 it becomes 1862.5 s, which shows as 31:02 with no
        // hour part. A negative duration shows as 00:00.
        assertEquals("1:02:05", formatter.formatDuration(3725, 1f))
        assertEquals("31:02", formatter.formatDuration(3725, 2f))
        assertEquals("00:00", formatter.formatDuration(-10, 1f))
    }

    @Test
    fun seekIncrementShowsWholeMinutesElseSeconds() {
        // 90 s shows as 1 min, so the minutes are rounded down. 45 s, under a minute, stays in
        // seconds.
        assertEquals("1 min", formatter.formatSeekIncrement(90))
        assertEquals("45 s", formatter.formatSeekIncrement(45))
    }
}
