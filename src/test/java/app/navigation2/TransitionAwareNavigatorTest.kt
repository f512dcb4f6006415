/*
 * Checks that PrimaryViewModel, set as Cicerone's navigator for the Navigator router, skips a
 * forward whose screen shows the same value as the fragment on top of the back stack. Null values
 * are never skipped. Each forward is pushed through the main looper and the pending fragment
 * transactions before the back stack entries are counted.
 */
package app.navigation2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation4.Navigator
import app.navigation5.LazyScreenFactory
import app.navigation5.ValueProvider
import com.github.terrakok.cicerone.Cicerone
import navigation.ScreenCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.echo.R

/** A screen that reports what it shows, as the app's fragments do through BaseFragment. */
class ShowsValueFragment(private val value: String?) : Fragment(), ValueProvider {
    /**
     * FragmentManager re-creates fragments through a no-argument constructor, so one is needed.
     */
    constructor() : this(null)

    override fun fetch(): Any? = value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = View(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransitionAwareNavigatorTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        setContentView(FrameLayout(this).apply { id = R.id.nav_container })
    }
    private val router = Navigator()

    init {
        Cicerone.create(router).getNavigatorHolder().setNavigator(PrimaryViewModel(activity, activity.supportFragmentManager))
    }

    /**
     * The tag includes the value, so a null value gives screen-null.
     */
    private fun screen(value: String?) = LazyScreenFactory(
        data = value,
        tag = "screen-$value",
        factoryCreator = ScreenCreator { ShowsValueFragment(value) },
    )

    private fun forward(value: String?) {
        router.forward(screen(value))
        // Cicerone hands commands over on the main looper and the fragment transaction commits
        // after that, so both are flushed before the test reads the back stack.
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun openingTheScreenAlreadyOnTopIsSkippedUnlessItCarriesNoValue() {
        val fragments = activity.supportFragmentManager
        forward("release-1")
        assertEquals(1, fragments.backStackEntryCount)

        forward("release-1")
        assertEquals("the same release is not stacked twice", 1, fragments.backStackEntryCount)

        forward("release-2")
        assertEquals(2, fragments.backStackEntryCount)

        // Two forwards with null push two more entries: 2 + 2 = 4.
        forward(null)
        forward(null)
        assertEquals("screens without a value always open", 4, fragments.backStackEntryCount)
    }
}
