/*
 * Passes a value to callback only when at least 30 ms have passed since the time in the shared
 * LongRef. Each forwarded call updates that time, and calls in between are dropped.
 */
package app.artwork.background

import kotlin.jvm.internal.Ref

class ThrottledCallback<T>(private val lastCallRef: Ref.LongRef, val callback: (T) -> Unit) : Function1<T, Unit> {
    private val intervalMillis = 30L // 33 fps = 30ms

    override fun invoke(it: T) {
        val now = System.currentTimeMillis()
        if (now - lastCallRef.element >= intervalMillis) {
            lastCallRef.element = now
            callback(it)
        }
    }
}
