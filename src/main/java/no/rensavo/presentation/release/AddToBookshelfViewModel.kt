/*
 * Exposes the bookshelf books for the session's user id stream as LiveData and starts a bookshelf
 * fetch when the view model is created. The event, message and progress fields are kept here for
 * the screen to observe.
 */
package no.rensavo.presentation.release

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.bookshelf.dialog.fetchBookshelves
import app.model.ReleaseGroupMetaData
import no.rensavo.presentation.mybooks.observeBookshelfBooks
import app.viewmodel.base.BaseViewModel
import liveevent.LiveEvent
import flow.toUiFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import releasegroup.ReleaseGroupInteractor

class AddToBookshelfViewModel(val deps: ReleaseGroupInteractor) :
    BaseViewModel() {

    /**
     * The chain is collected on Dispatchers.IO, and only while the LiveData has active observers.
     */
    val shelves: LiveData<List<ReleaseGroupMetaData>> =
        deps.repository
            .observeBookshelfBooks(deps.session.userIdFlow())
            .toUiFlow()
            .asLiveData(
                Dispatchers.IO
            )

    val events = LiveEvent<Unit>(0)
    val message = MutableLiveData<String>()
    val inProgress = MutableLiveData<Boolean>()

    init {
        // The fetch runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            fetchBookshelves()
        }
    }
}
