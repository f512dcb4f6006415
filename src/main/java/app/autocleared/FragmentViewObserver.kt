/*
 * Attaches a fresh destroy observer to each view owner it receives, so every view clears the
 * shared holder; null owners are ignored.
 */
package app.autocleared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class FragmentViewObserver<T : Any> internal constructor(val autoClearedValue: AutoClearedValue<T>) : Observer<LifecycleOwner?> {

    override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
        viewLifecycleOwner?.lifecycle?.addObserver(
            ViewDestroyObserver<T>(autoClearedValue)
        )
    }
}
