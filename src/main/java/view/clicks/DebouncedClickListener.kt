/*
 * Runs the action only when the same view's previous click is more than intervalMillis old.
 */
package view.clicks

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(v: View) {
        val lastClickTime = lastClickTimes[v]
        val clickTime = SystemClock.uptimeMillis()
        // The time is recorded even for ignored clicks, so with 500 ms set, taps every 300 ms run
        // only the first.
        lastClickTimes[v] = clickTime

        if (lastClickTime == null || (clickTime - lastClickTime) > intervalMillis) {
            action.invoke(v)
        }
    }
}
