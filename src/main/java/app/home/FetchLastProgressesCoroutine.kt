/*
 * Submits the last release, queries the home settings provider, and submits again only when the
 * query succeeds with a true value.
 */
package app.home

import no.rensavo.presentation.home.HomeViewModel
import result.Result

internal suspend fun fetchLastProgresses(
    model: HomeViewModel,
) {
    model.catalogRepository.submitLastRelease()
    val result = model.homeSettingsProvider.fetchLastProgresses()
    if (result is Result.Success<*> && result.data as Boolean) {
        model.catalogRepository.submitLastRelease()
    }
}
