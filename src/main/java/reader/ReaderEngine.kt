package reader

import android.content.Context
import events.ItemListener
import events.ListenersHolder

/**
 * The app's handle on the e-book reader engine: one per application, holding the listeners that
 * the engine's controllers notify through a ListenerNotifier on [listenersHolder].
 */
class ReaderEngine(@Suppress("UNUSED_PARAMETER") context: Context) {
    val listenersHolder = ListenersHolder()

    fun addListener(listener: ItemListener) {
        listenersHolder.listeners.add(listener)
    }
}
