/*
 * Callable that reports a skip on an item to one listener through onItemSkip.
 */
package events

import reader.ReaderEngineItem

internal class ItemSkipDispatch(
    private val item: ReaderEngineItem
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemSkip(item)
    }
}
