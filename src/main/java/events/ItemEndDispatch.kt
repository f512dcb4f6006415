/*
 * Callable that reports the end of an item, which may be null, to one listener.
 */
package events

import reader.ReaderEngineItem

internal class ItemEndDispatch(
    private val item: ReaderEngineItem?
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemEnd(item)
    }
}
