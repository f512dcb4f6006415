/*
 * Callable that reports the start of an item, which may be null, to one listener.
 */
package events

import reader.ReaderEngineItem

internal class ItemStartDispatch(
    private val item: ReaderEngineItem?
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemStart(item)
    }
}
