/*
 * Callable that passes an item and its current reading progress to one listener through
 * onItemProgress.
 */
package events

import reader.ReaderEngineItem
import reader.ReadingProgress

internal class ItemProgressDispatch(
    private val item: ReaderEngineItem,
    private val position: ReadingProgress
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemProgress(item, position)
    }
}
