package app.tasks

import android.view.View
import androidx.appcompat.widget.Toolbar
import c7.v_2
import com.google.android.material.carousel.CarouselLayoutManager
import f.p_2
import androidx.fragment.app.s0_2
import w9.g_2

/**
 * Runs one of several small tasks on [target], picked by [kind].
 */
internal class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    /**
     * Each kind casts target to its own type; a mismatched pair throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kind 5 and any other unlisted kind expect a Function0.
        when (kind) {
            // Nothing happens when either link in this chain is null.
            0 -> (target as Toolbar).R?.c?.collapseActionView()
            1 -> s0_2.b(4, target as ArrayList<View>)
            2 -> {
                p_2.a(target)
                // the owning instance is always null here
                throw NullPointerException()
            }
            3 -> (target as v_2).x()
            4 -> (target as CarouselLayoutManager).h1()
            6 -> (target as g_2).t(true)
            else -> (target as Function0<*>).invoke()
        }

    }
}
