package view.clicks

import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The settings screen's buttons (log out, delete downloads, ...) act once for a double tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebouncedClickTest {

    @Test
    fun aTapWithinHalfASecondOfTheLastIsDroppedAndPutsOffTheNext() {
        val button = View(ApplicationProvider.getApplicationContext())
        var actions = 0
        button.setOnDebouncedClick { actions++ }

        button.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        button.performClick()
        // 800 ms after the first tap, but 400 after the dropped one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        button.performClick()
        assertEquals(1, actions)

        ShadowSystemClock.advanceBy(Duration.ofMillis(501))
        button.performClick()
        assertEquals(2, actions)
    }
}
