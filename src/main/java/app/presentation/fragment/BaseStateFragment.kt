package app.presentation.fragment

import kotlinx.coroutines.flow.Flow
import no.rensavo.presentation.elvitec.ElviTecViewModel

/**
 * Extends [BaseFragment] with state/event handling.
 *
 * @param STATE  UI state type
 * @param EVENT  event type
 */
abstract class BaseStateFragment<STATE, EVENT>(layoutRes: Int) : BaseFragment(layoutRes) {

    abstract val viewModel: ElviTecViewModel
    abstract fun bindState(state: STATE)
    abstract fun handleEvents(event: EVENT)

    /**
     * Both flows are collected only while the view is at least STARTED, and collection restarts
     * after each stop.
     */
    override fun initObservers() {
        // The view model's state and events are the screen's STATE and EVENT.
        @Suppress("UNCHECKED_CAST")
        collectFlow(viewModel.uiState as Flow<STATE>, ::bindState)
        @Suppress("UNCHECKED_CAST")
        collectFlow(viewModel.events as Flow<EVENT>, ::handleEvents)
    }
}
