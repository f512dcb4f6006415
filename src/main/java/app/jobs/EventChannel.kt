package app.jobs

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the latest value handed to it, such as a running job, so it can be replaced or cancelled.
 */
open class EventChannel<T> {
    private val reference = AtomicReference<T?>()

    fun get(): T? = reference.get()

    fun set(value: T?) = reference.set(value)
}
