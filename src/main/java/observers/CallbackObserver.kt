/*
 * Adapts a typed function into a LiveData Observer, passing each value straight through.
 */
package observers

import androidx.lifecycle.Observer

class CallbackObserver<T>(val callback: Function1<T, Unit>) : Observer<T> {
    override fun onChanged(value: T) {
        callback.invoke(value)
    }
}
