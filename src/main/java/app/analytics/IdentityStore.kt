package app.analytics

import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * `IdentityStore` is a threadsafe [Identity] state manager that maintains current data
 * as well as any listeners for data changes.
 * @see Identity
 */
class IdentityStore {
    val lock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)
    var identity: Identity = Identity()
        get() = lock.read { field }
        set(value) {
            // Listeners run only when the value actually changes.
            val result = lock.read { field }
            lock.write { field = value }
            if (value != result) {
                // Copied under stateLock and called outside it, so a listener may change the set.
                val listeners = synchronized(stateLock) { listeners.toSet() }
                listeners.forEach { fn -> fn(value) }
            }
        }

    val stateLock: Any = Any()
    val listeners: LinkedHashSet<(Identity) -> Unit> = LinkedHashSet()
}
