/*
 * Sets the profile repository store holder's state value to null, discarding whatever it held.
 */
package app.home

import no.rensavo.presentation.home.HomeViewModel

internal fun clearDeepLink(viewModel: HomeViewModel) {
    viewModel.profileRepository.store.holder.state.value = null
}
