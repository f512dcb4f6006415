/*
 * Bookmark list state for one release: exposes the stored bookmarks as LiveData and starts a fetch
 * action on IO at creation. handleAction routes API errors from that work into one-shot events or
 * into the base error handling.
 */
package no.rensavo.presentation.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.errors.ApiError
import app.bookmark.BookmarkInteractor
import bookmarks.FetchBookmarksAction
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.postUnit
import app.settings.SettingsInteractor
import app.model.Bookmark
import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class BookmarksViewModel(
    val router: HomeNavigator,
    val bookmarkRepository: BookmarkInteractor,
    val settingsInteractor: SettingsInteractor,
    savedState: SavedStateHandle
) : BaseViewModel() {
    /**
     * The cast throws if "release_id" holds anything other than a String.
     */
    val releaseId: String = savedState.requireArgument("release_id") as String

    val searchQuery = LiveEvent<String>()
    val warningEvent = LiveEvent<Unit>()
    val confirmEvent = LiveEvent<Unit>()

    val isLoading = MutableLiveData<Boolean>()

    /**
     * distinctUntilChanged drops repeated equal lists, so observers are notified only on real
     * changes; collection runs on IO while the LiveData is observed.
     */
    val bookmarks: LiveData<List<Bookmark>> =
        bookmarkRepository.observeBookmarks(releaseId).distinctUntilChanged().asLiveData(Dispatchers.IO)

    init {
        // The action gets this view model so it can reach the repository and post events back
        // through handleAction.
        viewModelScope.launch(Dispatchers.IO) { FetchBookmarksAction(this@BookmarksViewModel).run() }
    }

    companion object {
        @JvmStatic
        suspend fun handleAction(model: BookmarksViewModel, action: ApiError, s: String) {
            // postValue is used because the caller may run off the main thread. For example, an
            // OnlineAccessError with onlineRequired true fires confirmEvent, while with false it
            // goes to handleError like any unmatched error.
            when (action) {
                is MeteredNetworkError -> model.searchQuery.postValue(s)
                is OfflineAccessError -> model.warningEvent.postUnit()
                is OnlineAccessError -> model.apply {
                    if (action.onlineRequired) confirmEvent.postUnit() else {
                        handleError(action)
                    }
                }
                else -> model.handleError(action)
            }
        }
    }
}
