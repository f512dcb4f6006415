package events

import api.errors.ApiError
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.ReadingSection

/**
 * Receives the reader engine's events for the item it shows; the Item*Dispatch classes and
 * [ListenerNotifier] call it. An item is null where the engine has none open.
 */
interface ItemListener {
    fun onItemStart(item: ReaderEngineItem?)
    fun onItemEnd(item: ReaderEngineItem?)
    fun onItemState(item: ReaderEngineItem)
    fun onItemSkip(item: ReaderEngineItem)
    fun onItemList(item: ReaderEngineItem, chapters: List<ReadingSection>)
    fun onItemSeek(item: ReaderEngineItem, chapter: ReadingSection?)
    fun onItemProgress(item: ReaderEngineItem, position: ReadingProgress)
    fun onItemPause(item: ReaderEngineItem)
    fun onItemPlay(item: ReaderEngineItem)
    fun onItemStop(item: ReaderEngineItem?)
    fun onItemError(item: ReaderEngineItem, e: ApiError)
}
