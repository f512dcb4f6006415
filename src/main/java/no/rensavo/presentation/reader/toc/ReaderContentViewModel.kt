/*
 * Shows the table of contents and bookmarks for the release whose id comes from saved state, and
 * tracks whether the screen is busy. The toc stream wraps ActiveTocFlow in a flow that turns each
 * holder into its section list, and a null list keeps isLoading set. Bookmarks are observed from
 * the bookmark interactor. Two coroutines started in init fetch bookmarks and watch toc errors
 * through this view model.
 */
package no.rensavo.presentation.reader.toc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.ActiveTocFlow
import api.ReaderDependencies
import app.bookmark.BookmarkInteractor
import app.livedata.anyTrueOf
import app.model.Bookmark
import app.model.TocHolder
import app.sections.FetchBookmarksCoroutine
import app.sections.ObserveTocErrorsCoroutine
import app.viewmodel.base.BaseViewModel
import app.viewmodel.base.BaseViewModel.Companion.requireArgument
import flow.toUiFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reader.ReadingSection

class ReaderContentViewModel internal constructor(
    internal val tocRepository: ReaderDependencies,
    val releaseRepository: BookmarkInteractor,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * The argument is cast to String, so a missing or non-String value makes construction fail.
     */
    val releaseId = savedState.requireArgument("release_id") as String

    /**
     * Both flags start true, so the screen begins busy; isLoading is cleared by the toc stream
     * once a non-null list arrives.
     */
    val isLoading = MutableLiveData(true)
    val showProgress = MutableLiveData(true)
    val isBusy: LiveData<Boolean> = anyTrueOf(isLoading, showProgress)

    // Maps each emitted toc holder to its sections, or null when there is none.
    private class ReaderTocFlow(private val upstream: ActiveTocFlow) : Flow<List<ReadingSection>?> {
        override suspend fun collect(collector: FlowCollector<List<ReadingSection>?>) {
            upstream.collect(ReaderTocFlowCollector(collector))
        }

        private class ReaderTocFlowCollector<T>(private val downstream: FlowCollector<List<ReadingSection>?>) :
            FlowCollector<T> {
            /**
             * Each value is cast to a nullable TocHolder, so a null value passes null downstream,
             * while a value of another type fails the cast.
             */
            override suspend fun emit(value: T) {
                downstream.emit(
                    (value as TocHolder?)?.toc
                )
            }
        }
    }

    val toc: LiveData<List<ReadingSection>?> =
        ReaderTocFlow(ActiveTocFlow(releaseId, tocRepository.stateDispatcher.errorFlow))
            .onEach { isLoading.postValue(it == null) }
            .asLiveData(Dispatchers.IO)

    val content: LiveData<List<Bookmark>> = releaseRepository.observeBookmarks(releaseId)
        .toUiFlow()
        .asLiveData(Dispatchers.IO)

    /**
     * The init block runs after every property above is initialised, so releaseId and the LiveData
     * fields are set before this view model is handed over. Both coroutines run on Dispatchers.IO
     * and are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { FetchBookmarksCoroutine(this@ReaderContentViewModel).run() }
        viewModelScope.launch(Dispatchers.IO) { ObserveTocErrorsCoroutine(this@ReaderContentViewModel).run() }
    }
}
