package app.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Something whose state can be observed as a read-only flow (app.state.StateHolder).
 */
interface StateSource {
    val state: StateFlow<*>
}
