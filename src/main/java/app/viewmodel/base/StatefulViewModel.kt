package app.viewmodel.base

import errors.ViewError
import kotlinx.coroutines.flow.Flow

/**
 * A view model whose screen renders a state of type [S] and handles one-off events of type [E].
 * The events are the errors published through publishResult.
 */
abstract class StatefulViewModel<S, E : ViewError> : BaseViewModel() {

    @Suppress("UNCHECKED_CAST")
    val events: Flow<E> get() = resultFlow as Flow<E>
}
