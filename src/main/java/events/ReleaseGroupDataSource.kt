package events

import api.errors.ApiError
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.ReadingSection

/**
 * The reader engine's item events under the names a report listener gives them
 * (app.reader.report.ReaderReportController): the same listener as [ItemListener], whose calls
 * the engine's dispatchers make, each handed on to the matching callback here.
 */
interface ReleaseGroupDataSource : ItemListener {
    /** The reading position moved. */
    fun onProgressChanged(item: ReaderEngineItem, progress: ReadingProgress)

    /** An item is being opened and becomes the current one. */
    fun onItemFocused(item: ReaderEngineItem)

    /** The reader screen came back to the item it shows, if any. */
    fun onItemResumed(item: ReaderEngineItem?)

    /** Reading of the item starts. */
    fun onItemSelected(item: ReaderEngineItem?)

    /** Reading of the item stops (before a jump to another position). */
    fun onItemUnselected(item: ReaderEngineItem?)

    /** The end of the item was reached. */
    fun onItemStalled(item: ReaderEngineItem)

    fun onSectionsLoaded(item: ReaderEngineItem, sections: List<ReadingSection>)

    fun onSectionChanged(item: ReaderEngineItem, section: ReadingSection)

    /** The item's content is loaded and shown. */
    fun onItemPrepared(item: ReaderEngineItem)

    fun onItemFailed(item: ReaderEngineItem, error: ApiError)

    /** Reading resumed after a jump to another position. */
    fun onItemClosed(item: ReaderEngineItem)

    override fun onItemStart(item: ReaderEngineItem?) = onItemSelected(item)

    override fun onItemEnd(item: ReaderEngineItem?) = onItemResumed(item)

    override fun onItemState(item: ReaderEngineItem) = onItemFocused(item)

    override fun onItemSkip(item: ReaderEngineItem) = onItemPrepared(item)

    override fun onItemList(item: ReaderEngineItem, chapters: List<ReadingSection>) = onSectionsLoaded(item, chapters)

    /** A position before the first section has no section to report. */
    override fun onItemSeek(item: ReaderEngineItem, chapter: ReadingSection?) {
        chapter?.let { onSectionChanged(item, it) }
    }

    override fun onItemProgress(item: ReaderEngineItem, position: ReadingProgress) = onProgressChanged(item, position)

    override fun onItemPause(item: ReaderEngineItem) = onItemStalled(item)

    override fun onItemPlay(item: ReaderEngineItem) = onItemClosed(item)

    override fun onItemStop(item: ReaderEngineItem?) = onItemUnselected(item)

    override fun onItemError(item: ReaderEngineItem, e: ApiError) = onItemFailed(item, e)
}
