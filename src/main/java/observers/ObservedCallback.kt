/*
 * Passes every observed value, of any type or null, straight to callback.
 */
package observers

import androidx.lifecycle.Observer

class ObservedCallback(val callback: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
