/*
 * Turns the reader engine's progress callbacks into a flow of ProgressUpdate values. The listener
 * registered at construction ignores every event except onItemProgress. That callback builds an
 * update stamped with the current time and stores it in a state flow, whose initial null is hidden
 * from collectors.
 */
package reader.progress

import logging.logVerbose as verbose
import reader.ReaderEngine
import api.errors.ApiError
import events.ItemListener
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import reader.ProgressSource
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.ReadingSection
import update.ProgressUpdate

class ReaderProgressSource(
    private val readerEngine: ReaderEngine,
) : ProgressSource {

    /**
     * A StateFlow keeps only the latest value and skips a new value equal to the current one, so
     * slow collectors can miss intermediate updates.
     */
    private val progressState = MutableStateFlow<ProgressUpdate?>(null)
    /**
     * Nothing is emitted before the first progress event. A new collector first gets the latest
     * update.
     */
    override fun flow(): Flow<ProgressUpdate> = progressState.filterNotNull()

    init {
        // The listener is registered in init, so progress is captured as soon as the source
        // exists.
        readerEngine.addListener(object : ItemListener {
            override fun onItemStart(item: ReaderEngineItem?) {
            }

            override fun onItemList(item: ReaderEngineItem, sections: List<ReadingSection>) {
            }

            override fun onItemSkip(item: ReaderEngineItem) {
            }

            override fun onItemSeek(item: ReaderEngineItem, section: ReadingSection?) {
            }

            override fun onItemEnd(item: ReaderEngineItem?) {
            }

            override fun onItemError(item: ReaderEngineItem, e: ApiError) {
            }

            override fun onItemState(item: ReaderEngineItem) {
            }

            override fun onItemStop(item: ReaderEngineItem?) {
            }

            override fun onItemProgress(item: ReaderEngineItem, progress: ReadingProgress) {
                // The progress ratio becomes the percentage, and the progress information becomes
                // the current resource selector.
                val update = ProgressUpdate(
                    readerEngineItem = item,
                    updatedAt = OffsetDateTime.now(),
                    percentage = progress.ratio,
                    currentResourceSelector = progress.information,
                )
                this@ReaderProgressSource.verbose { "Progress dispatch content: $update" }
                progressState.value = update
            }

            override fun onItemPause(item: ReaderEngineItem) {
            }

            override fun onItemPlay(item: ReaderEngineItem) {
            }
        })
    }
}
