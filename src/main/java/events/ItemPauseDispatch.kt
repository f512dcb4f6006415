/*
 * Callable that reports a paused item to one listener through onItemPause.
 */
package events

import reader.ReaderEngineItem

internal class ItemPauseDispatch(
    private val item: ReaderEngineItem
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemPause(item)
    }
}
