package events

import java.util.concurrent.CopyOnWriteArraySet

/** The engine's listeners, in the order they were added; safe to change while they are notified. */
class ListenersHolder {
    val listeners = CopyOnWriteArraySet<ItemListener>()
}
