/*
 * Callable that reports an item's state to one listener through onItemState.
 */
package events

import reader.ReaderEngineItem

internal class ItemStateDispatch(
    private val item: ReaderEngineItem
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemState(item)
    }
}
