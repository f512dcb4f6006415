/*
 * Checks that AddProfileAdapter presents exactly one row, and that two taps on that row in quick
 * succession run the tap callback only once.
 */
package profiles

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ro.echo.R

/** J22: the profile lists of the settings and profile screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileListsTest {

    /**
     * Wraps the application context in the app theme, so views created from it can resolve the
     * theme's attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Beat)

    @Test
    fun theAddRowIsOneRowThatCallsBackOnTap() {
        var taps = 0
        val adapter = AddProfileAdapter { taps++ }
        assertEquals(1, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        // Both clicks happen with no clock advance in between. The second one therefore falls
        // inside the debounce window, and taps ends at 1.
        holder.binding.root.performClick()
        // A second tap within the debounce window is dropped.
        holder.binding.root.performClick()
        assertEquals(1, taps)
    }
}
