package app.presentation.fragment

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
        collectFlow(viewModel.uiState, ::bindState)
        collectFlow(viewModel.events, ::handleEvents)
    }
}
