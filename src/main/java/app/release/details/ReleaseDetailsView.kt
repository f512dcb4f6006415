package app.release.details

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The reader's view of the release list that ReaderController follows (the app's one instance,
 * made by AppComponent): the item last opened in the reader and how many items are new. It holds
 * no state until one is dispatched.
 */
class ReleaseDetailsView {

    data class State(val recentItemId: String?, val newItemsCount: Int?)

    private val state = MutableStateFlow<State?>(null)

    fun stateFlow(): StateFlow<State?> = state

    fun dispatch(newState: State?) {
        state.value = newState
    }
}
