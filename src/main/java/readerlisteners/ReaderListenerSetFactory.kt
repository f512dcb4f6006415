package readerlisteners

import app.inject2.Provider
import app.listeners.ListenerSet

/**
 * Provides the reader broker's receiver set; each get returns a new, empty set.
 */
class ReaderListenerSetFactory : Provider<ListenerSet> {
    override fun get(): ListenerSet = ListenerSet()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ReaderListenerSetFactory()
    }
}
