/*
 * Lifecycle observer that runs a callback once when its owner is destroyed. It removes itself
 * first and then posts the callback to the main thread, so the callback runs after the current
 * lifecycle dispatch is finished.
 */
package app.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleDestroyObserver(val onDestroy: () -> Unit) : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing itself keeps the observer from staying registered on a lifecycle that has
        // ended.
        owner.lifecycle.removeObserver(this)
        handler.post { onDestroy.invoke() }
    }
}
