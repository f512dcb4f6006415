/*
 * Callable that reports a playing item to one listener through onItemPlay.
 */
package events

import reader.ReaderEngineItem

internal class ItemPlayDispatch(
    private val item: ReaderEngineItem
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemPlay(item)
    }
}
