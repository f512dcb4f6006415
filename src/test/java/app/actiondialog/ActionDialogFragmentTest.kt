/*
 * Shows an ActionDialogFragment in a Robolectric activity that serves as a Hilt component holder,
 * and checks what the sheet shows and what it sends back. HiltHostActivity supplies the generated
 * component, and a lifecycle callback sets the dialog's image loader before it attaches. Results
 * come back through a fragment result listener keyed by the tag the dialog is shown under, so the
 * tag given to show and the one given to setFragmentResultListener must match.
 */
package app.actiondialog

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di3.AppComponent
import app.di3.AppDependencies
import app.di3.ScopeHolder
import app.image.ReleaseImageLoader
import app.reader.mapping.ActivityModule
import dagger.hilt.internal.GeneratedComponentManager
import no.rensavo.presentation.common.content.glide.GlideEntryPointApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import player.ui.GradientBackgroundView
import ro.echo.R

/** A Hilt entry point activity, as the app's own is: the dialog's Hilt base injects itself from it on attach. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * Built lazily, on the first request for the generated component.
     */
    private val component by lazy { AppComponent(application).let { AppDependencies(it, ScopeHolder(it), ActivityModule(), this) } }
    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GlideEntryPointApp::class)
/** A confirmation sheet answers its caller through a fragment result under the dialog's tag. */
class ActionDialogFragmentTest {

    /**
     * setTheme runs before setup drives the lifecycle, so the theme is in place when views
     * inflate.
     */
    private val activity = Robolectric.buildActivity(HiltHostActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Beat) }.setup().get()
    private val fragmentManager = activity.supportFragmentManager
    private val results = mutableListOf<ActionDialogFragment.ButtonAction>()

    init {
        // what Hilt does when the dialog attaches: it gets its image loader
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback is registered with true, so it also fires for nested fragments;
            // pre-attach runs before the fragment's own onAttach.
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (f as? BaseActionDialogFragment)?.imageLoader = ReleaseImageLoader(activity) { GradientBackgroundView(activity) }
            }
        }, true)
        // Bound to the activity's lifecycle; each result bundle carries the pressed button's
        // action under button_action.
        fragmentManager.setFragmentResultListener("confirm_delete", activity) { _, bundle ->
            @Suppress("DEPRECATION")
            results += bundle.getParcelable<ActionDialogFragment.ButtonAction>("button_action")!!
        }
    }

    private fun show(negative: CharSequence?): View {
        ActionDialogFragment.Builder(activity).apply {
            title = "Delete the bookshelf?"
            positiveButtonText = "Delete"
            negativeButtonText = negative
            args = bundleOf("bookshelf_id" to "b1")
        }.show(fragmentManager, "confirm_delete")
        // Runs the queued fragment transaction so the dialog's view exists before it is looked up.
        ShadowLooper.idleMainLooper()
        return (fragmentManager.findFragmentByTag("confirm_delete") as ActionDialogFragment).requireView()
    }

    @Test
    fun aButtonSendsItsActionWithTheArgsAndClosesTheSheet() {
        val view = show(negative = "Cancel")
        assertEquals("Delete the bookshelf?", view.requireViewById<android.widget.TextView>(R.id.tv_action_dialog_title).text.toString())

        view.requireViewById<View>(R.id.bt_negative).performClick()
        // Lets the result delivery and the dismissal run before the assertions.
        ShadowLooper.idleMainLooper()

        val action = results.single()
        assert(action is ActionDialogFragment.ButtonAction.Negative)
        // The args given to the builder come back inside the action.
        assertEquals("b1", action.args?.getString("bookshelf_id"))
        // The sheet is no longer in the fragment manager.
        assertNull(fragmentManager.findFragmentByTag("confirm_delete"))
    }

    @Test
    fun blankButtonTextHidesTheButtonWithItsDividerAndTheMissingMessageIsHidden() {
        // Text that is only whitespace counts as blank.
        val view = show(negative = "   ")
        assertEquals(View.GONE, view.requireViewById<View>(R.id.bt_negative).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.divider_negative).visibility)
        // No neutral text and no message were set, so both stay hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.bt_neutral).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.tv_action_dialog_message).visibility)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.bt_positive).visibility)
    }
}
