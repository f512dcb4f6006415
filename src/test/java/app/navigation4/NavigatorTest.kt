/*
 * Checks that Navigator.replace issues a BackTo followed by a Replace. A recording navigator is
 * set in Cicerone's holder to capture the commands, and the main looper is idled so they are
 * delivered before the assertions.
 */
package app.navigation4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.navigation5.LazyScreenFactory
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Replace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import navigation.ScreenCreator

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
/** The router copy (Navigator) issues Cicerone commands; Cicerone delivers them on the main looper. */
class NavigatorTest {

    private val applied = mutableListOf<Command>()
    private val navigator = Navigator()
    private val cicerone = Cicerone.create(navigator)

    /**
     * Collects every command array Cicerone delivers, in order.
     */
    private val recorder = object : com.github.terrakok.cicerone.Navigator {
        override fun applyCommands(commands: Array<out Command>) {
            applied += commands
        }
    }

    /**
     * Returns the same fragment each time, since this test only compares screen objects.
     */
    private fun creator(fragment: Fragment) = object : ScreenCreator<FragmentFactory, Fragment> {
        override fun create(argument: FragmentFactory): Fragment = fragment
    }

    private fun screen(data: String) = LazyScreenFactory(data = data, factoryCreator = creator(Fragment()))

    @Test
    fun replaceClearsTheStackThenReplacesTheRoot() {
        cicerone.getNavigatorHolder().setNavigator(recorder)
        val home = screen("home")

        navigator.replace(home)
        ShadowLooper.idleMainLooper()

        assertEquals(2, applied.size)
        // In Cicerone a BackTo with a null screen returns to the root, so the stack is cleared
        // before the root is replaced.
        assertNull((applied[0] as BackTo).screen)
        assertSame(home, (applied[1] as Replace).screen)
    }
}
