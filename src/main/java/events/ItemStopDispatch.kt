/*
 * Callable that reports a stopped item to one listener through onItemStop.
 */
package events

import reader.ReaderEngineItem

internal class ItemStopDispatch(
    private val item: ReaderEngineItem
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemStop(item)
    }
}
