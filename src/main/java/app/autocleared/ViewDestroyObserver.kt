/*
 * When the observed view lifecycle is destroyed, clears the holder's value, so later reads through
 * the delegate throw.
 */
package app.autocleared

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewDestroyObserver<T : Any> internal constructor(val holder: AutoClearedValue<T>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        holder.value = null
    }
}
