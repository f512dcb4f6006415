package reader.progress

import logging.logVerbose as verbose
import engine.ReaderEngine
import api.errors.ApiError
import events.ReaderEventListener
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import progressmodel.ProgressUpdate
import reading.ReaderEngineItem
import reading.ReadingProgress
import reading.ReadingSection
import sources.ProgressSource

class ReaderProgressSource(
    private val readerEngine: ReaderEngine,
) : ProgressSource {

    /**
     * Null until the first onProgress. StateFlow keeps only the latest update, so slow collectors
     * skip intermediate positions.
     */
    private val progressState = MutableStateFlow<ProgressUpdate?>(null)
    override val progressFlow: StateFlow<ProgressUpdate?> = progressState.asStateFlow()

    init {
        // Only onProgress changes state. Unload, close and error events leave the last update in
        // place.
        readerEngine.addListener(object : ReaderEventListener {
            override fun onLoadStarted(item: ReaderEngineItem?) {
            }

            override fun onSectionsLoaded(item: ReaderEngineItem, sections: List<ReadingSection>) {
            }

            override fun onLoaded(item: ReaderEngineItem) {
            }

            override fun onSectionChanged(item: ReaderEngineItem, section: ReadingSection?) {
            }

            override fun onUnloaded(item: ReaderEngineItem?) {
            }

            override fun onError(item: ReaderEngineItem, e: ApiError) {
            }

            override fun onOpened(item: ReaderEngineItem) {
            }

            override fun onClosed(item: ReaderEngineItem?) {
            }

            override fun onProgress(item: ReaderEngineItem, progress: ReadingProgress) {
                // updatedAt is the time this callback ran, not a time supplied by the engine.
                val update = ProgressUpdate(
                    readerEngineItem = item,
                    updatedAt = OffsetDateTime.now(),
                    percentage = progress.ratio,
                    currentResourceSelector = progress.label,
                )
                this@ReaderProgressSource.verbose { "Progress dispatch content: $update" }
                progressState.value = update
            }

            override fun onPaused(item: ReaderEngineItem) {
            }

            override fun onResumed(item: ReaderEngineItem) {
            }
        })
    }
}
