package linkingflow

import app.content3.AuthEvent
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel

/**
 * Stores the linking flow's new step in the saved state, from which linkingStep reads it; run on
 * the main thread, as LiveData values are set there.
 */
class UpdateLinkingStepLambda(
    private val viewModel: AccountLinkingViewModel,
    private val step: AuthEvent,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.savedState["account_linking_step"] = step
    }
}
