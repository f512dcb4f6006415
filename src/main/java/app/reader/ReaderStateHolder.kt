/*
 * Turns reader engine callbacks and sync events into five state flows. A listener registered at
 * construction maps engine events to `LoadState` values, progress, table of contents and current
 * section. Only `LoadState` updates pass through `send`, which drops them while `suspended` is
 * set. The sync callbacks decide `suspended`: a sync that starts with an active item and finishes
 * with pending changes turns it on.
 */
package app.reader

import api.ActionFlowSource
import api.SyncStateListener
import app.model.ActiveReaderProgress
import app.model.LoadState
import app.model.ReaderItemTag
import app.model.TocHolder
import app.model.TocSectionHolder
import api.errors.ApiError
import events.ItemListener
import kotlinx.coroutines.flow.MutableStateFlow
import logging.logError
import logging.logInfo
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.ReadingSection

/**
 * [ActionFlowSource] and [SyncStateListener] implementation for the reader module that exposes
 * reader engine events as state flows.
 */
internal class ReaderStateHolder(engine: ReaderEngine) : ActionFlowSource, SyncStateListener {

    private val loadingMutable = MutableStateFlow(false)
    /**
     * The flow names do not describe their contents. This one publishes whether the last sync
     * started with an active item.
     */
    override val bookmarkFlow: MutableStateFlow<Boolean> = loadingMutable

    private val progressMutable = MutableStateFlow<ActiveReaderProgress?>(null)
    override val syncStatusFlow: MutableStateFlow<ActiveReaderProgress?> = progressMutable

    private val actionMutable = MutableStateFlow<LoadState?>(null)
    /**
     * Holds the last `LoadState` accepted by `send`. It is reset to null whenever a sync finishes.
     */
    override val ratingFlow: MutableStateFlow<LoadState?> = actionMutable

    private val sectionMutable = MutableStateFlow<TocSectionHolder?>(null)
    override val releaseGroupFlow: MutableStateFlow<TocSectionHolder?> = sectionMutable

    private val contentMutable = MutableStateFlow<TocHolder?>(null)
    /**
     * Holds the latest table of contents, or null when the item's tag is not a `ReaderItemTag`.
     */
    override val errorFlow: MutableStateFlow<TocHolder?> = contentMutable

    init {
        engine.addListener(ReaderEventListener())
    }

    /**
     * `onSyncFinished` is the only place this flag is set. Once true, it blocks all `send` calls
     * until a later sync finishes without meeting its condition.
     */
    private var suspended = false

    override fun onSyncStarted(hasActiveItem: Boolean) {
        loadingMutable.value = hasActiveItem
    }

    override fun onSyncFinished(hasPendingChanges: Boolean) {
        // Suspended only if both values are true. For example, active item true and pending
        // changes true gives true, while true and false gives false. The next line writes
        // directly, not through `send`, so the clear happens even when suspended.
        suspended = loadingMutable.value && hasPendingChanges
        actionMutable.value = null
    }

    override fun onSyncError(tag: ReaderItemTag) {
        send(LoadState.Ready(tag))
    }

    private inner class ReaderEventListener : ItemListener {

        override fun onItemSkip(item: ReaderEngineItem) {
            withItemState(item) {
                send(LoadState.Loaded(it))
            }
        }

        override fun onItemList(item: ReaderEngineItem, sections: List<ReadingSection>) {
            // Sorted ascending by section number into a new list. A foreign tag publishes null and
            // clears the previous contents.
            contentMutable.value = (item.tag as? ReaderItemTag)
                ?.let { TocHolder(it, sections.toMutableList().sortedBy { section -> section.number }) }
        }

        override fun onItemStop(item: ReaderEngineItem?) {
        }

        override fun onItemSeek(item: ReaderEngineItem, section: ReadingSection?) {
            sectionMutable.value =
                (item.tag as? ReaderItemTag)?.let { TocSectionHolder(it, section) }
        }

        override fun onItemError(item: ReaderEngineItem, e: ApiError) {
            withItemState(item) {
                send(LoadState.Error(it, e))
            }
        }

        override fun onItemPause(item: ReaderEngineItem) {
            withItemState(item) {
                send(LoadState.EndReached(it))
            }
        }

        override fun onItemEnd(item: ReaderEngineItem?) {
        }

        override fun onItemState(item: ReaderEngineItem) {
            withItemState(item) {
                send(LoadState.Loading(it))
            }
        }

        override fun onItemProgress(item: ReaderEngineItem, progress: ReadingProgress) {
            withItemState(item) {
                // Progress is written directly, so it keeps updating while `suspended` blocks
                // `LoadState` changes.
                progressMutable.value = ActiveReaderProgress(
                    tag = it,
                    ratio = progress.ratio,
                    pages = progress.totalPageInBook,
                    currentPageIndex = progress.pageCount,
                    selector = progress.information,
                )
            }
        }

        override fun onItemStart(item: ReaderEngineItem?) {
            // Progress is cleared before the tag is checked, so it resets even for a null item or
            // an unresolved tag.
            progressMutable.value = null
            withItemState(item) { send(LoadState.Closed(it)) }
        }

        override fun onItemPlay(item: ReaderEngineItem) {
            // N/A
        }

        private fun withItemState(item: ReaderEngineItem?, handler: (ReaderItemTag) -> Unit) {
            val itemTag = item?.tag as? ReaderItemTag
            // A null item or a non-`ReaderItemTag` tag only logs an error; the handler does not
            // run, so no state changes.
            if (itemTag != null) handler(itemTag)
            else logError { "Unable to resolve tag for item: $item" }
        }
    }

    private fun send(state: LoadState) {
        // While suspended, every `LoadState` from engine events and sync errors is dropped, not
        // queued.
        if (suspended) {
            logInfo { "Skipping state updating. State was reset when the Reader was active" }
        } else {
            actionMutable.value = state
        }
    }
}
