/*
 * Listens to a ReaderEngine and turns its progress and selection events into ReportDispatch values
 * published on a StateFlow. onProgressChanged stores a ReportDraft holding the latest reading
 * position. dispatchReport copies that draft into every dispatch, so nothing is published until
 * progress has arrived once; until then, dispatches only log an error. ProgressTracker supplies
 * the position for types 2, 3 and 4. The listener is registered in init, so events are handled
 * from construction.
 */
package app.reader.report

import app.instance.ReaderUtils
import reader.ReaderEngine
import api.errors.ApiError
import events.ReleaseGroupDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import provider.ReportDraftProvider
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.ReadingSection
import reporting.ReportDispatch

class ReaderReportController(private val readerEngine: ReaderEngine) : ReportDraftProvider {

    /**
     * A StateFlow keeps only the latest dispatch, so a slow collector can miss intermediate
     * reports.
     */
    private val draftState = MutableStateFlow<ReportDispatch?>(null)
    private val draftFlow = draftState.asStateFlow()

    private var currentItem: ReaderEngineItem? = null
    /**
     * Replaced only by onProgressChanged and never cleared, so later dispatches reuse the last
     * draft's ratio and selector even for another item.
     */
    private var currentDraft: ReportDraft? = null

    override fun getDraftFlow(): StateFlow<ReportDispatch?> = draftFlow

    /**
     * Sends type 4 for the current item with the tracked position. Nothing is sent while
     * currentItem is null, e.g. after onItemUnselected.
     */
    private val progressTracker = ProgressTracker { position ->
        currentItem?.let {
            dispatchReport(it, 4, position)
        }
    }

    init {
        readerEngine.addListener(object : ReleaseGroupDataSource {
            override fun onProgressChanged(item: ReaderEngineItem, progress: ReadingProgress) {
                currentItem = item

                // The draft is replaced before the type 1 dispatch, so that report carries the new
                // position.
                currentDraft = ReportDraft(
                    item = item,
                    positionRatio = progress.positionRatio,
                    positionSelector = progress.positionSelector
                )

                // report now
                dispatchReport(item, 1, null)
            }

            override fun onItemFocused(item: ReaderEngineItem) {
                currentItem = item
                progressTracker.reset()
            }

            // A null item clears currentItem and leaves the tracker unreset.
            override fun onItemResumed(item: ReaderEngineItem?) {
                currentItem = item
                item?.let {
                    progressTracker.reset()
                }
            }

            override fun onItemSelected(item: ReaderEngineItem?) {
                currentItem = item
                val position = progressTracker.position()
                // A position of 0 sends nothing, so a selection with no tracked progress is not
                // reported.
                if (position > 0 && item != null) {
                    dispatchReport(item, 2, position)
                }
            }

            override fun onItemUnselected(item: ReaderEngineItem?) {
                // Cleared before reading the position, so tracker callbacks after this send
                // nothing until an item is set again.
                currentItem = null
                val position = progressTracker.position()
                if (position > 0 && item != null) {
                    dispatchReport(item, 3, position)
                }
            }

            // This and the events below do not change any state or send a report.
            override fun onItemStalled(item: ReaderEngineItem) {
                // not handled
            }

            override fun onSectionsLoaded(item: ReaderEngineItem, sections: List<ReadingSection>) {
                // not handled
            }

            override fun onSectionChanged(item: ReaderEngineItem, section: ReadingSection) {
                // not handled
            }

            override fun onItemPrepared(item: ReaderEngineItem) {
                // not handled
            }

            override fun onItemFailed(item: ReaderEngineItem, error: ApiError) {
                // not handled
            }

            override fun onItemClosed(item: ReaderEngineItem) {
                // not handled
            }

        })
    }

    // type is a report type value as named by ReportTypes, position the tracked position if any
    private fun dispatchReport(item: ReaderEngineItem, type: Int, position: Int?) {
        // Each dispatch gets a fresh timestamp, so successive reports differ even with the same
        // item, type and position.
        currentDraft?.let { draft ->
            val dispatch = ReportDispatch(
                item = item,
                timestamp = System.currentTimeMillis(),
                positionRatio = draft.positionRatio,
                positionSelector = draft.positionSelector,
                position = position,
                type = type,
            )

            ReaderUtils.logVerbose(this, ReportDispatchLog(dispatch))

            draftState.value = dispatch
        } ?: run {
            ReaderUtils.logError(this, NoDraftCommitLog(type))
        }
    }

    /**
     * Snapshot of the reading position taken from a ReadingProgress event.
     */
    data class ReportDraft(
        val item: ReaderEngineItem,
        val positionRatio: Float,
        val positionSelector: String
    )
}
