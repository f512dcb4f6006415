/*
 * Turns a system back press into a back step on this container's view model router, logging the
 * container name first.
 */
package app.subnav

import androidx.activity.OnBackPressedCallback
import logging.logDebug

class ContainerBackCallback(
    private val container: SubNavContainerFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        logDebug { "Dispatching back action in container: ${container.getContainerName()}" }
        container.viewModel.router.navigateBack()
    }
}
