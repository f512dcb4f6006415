package account.verification

import no.rensavo.presentation.common.view.ProgressButton

/** Shows or hides the button's progress, the form the linking screen calls it in. */
internal fun ProgressButton.setLoadingState(isLoading: Boolean) {
    loadingState = isLoading
}
