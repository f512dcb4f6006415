/*
 * Callable that passes an item and its list of reading sections to one listener through
 * onItemList.
 */
package events

import reader.ReaderEngineItem
import reader.ReadingSection

internal class ItemListDispatch(
    private val item: ReaderEngineItem,
    private val chapters: List<ReadingSection>
) : (ItemListener) -> Unit {

    override fun invoke(listener: ItemListener) {
        listener.onItemList(item, chapters)
    }
}
