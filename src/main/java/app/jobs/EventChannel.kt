package app.jobs

/** Holds the latest value handed to it, e.g. the job a view model runs for one action. */
open class EventChannel<T> {
    @Volatile
    private var value: T? = null

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }
}
