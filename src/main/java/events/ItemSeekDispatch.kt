/*
 * Callable that reports a seek on an item, with a section that may be null, to one listener.
 */
package events

import reader.ReaderEngineItem
import reader.ReadingSection

internal class ItemSeekDispatch(
    private val item: ReaderEngineItem,
    private val chapter: ReadingSection?
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemSeek(item, chapter)
    }
}
