/*
 * Sends item events to each listener in the holder. notifyListeners applies one dispatch callable
 * to every listener in turn, and notifyItemError builds such a callable for an item's ApiError.
 */
package events

import reader.ReaderEngineItem
import api.errors.ApiError

class ListenerNotifier(
    private val listenersHolder: ListenersHolder
) {

    /**
     * The holder's listeners are read at call time, so only listeners present at that moment are
     * called.
     */
    fun notifyListeners(dispatch: (ItemListener) -> Unit) =
        listenersHolder.listeners.forEach(dispatch)

    fun notifyItemError(
        item: ReaderEngineItem,
        e: ApiError
    ) {
        notifyListeners(object : (ItemListener) -> Unit {
            override fun invoke(listener: ItemListener) {
                listener.onItemError(item, e)
            }
        })
    }
}
