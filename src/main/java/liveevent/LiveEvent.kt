package liveevent

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of one-off events: each value set reaches each observer at most once, and an
 * observer that starts observing later does not receive the values set before it. With
 * ObserverPolicy.PreferFirstObserver only the first observer to take a value receives it.
 */
open class LiveEvent<T>(private val policy: ObserverPolicy = ObserverPolicy.Normal) : MutableLiveData<T>() {

    /** The policy by its ordinal (0 is Normal). */
    constructor(policy: Int) : this(ObserverPolicy.entries[policy])

    private val wrappers = LinkedHashSet<EventObserver<in T>>()

    /** Set when an observer took the latest value. */
    private var consumed = false

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is EventObserver<*> && wrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        consumed = false
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private inner class EventObserver<V>(val observer: Observer<V>) : Observer<V> {
        var pending = false

        override fun onChanged(value: V) {
            if (!pending) return
            pending = false
            if (policy == ObserverPolicy.PreferFirstObserver && consumed) return
            consumed = true
            observer.onChanged(value)
        }
    }
}
