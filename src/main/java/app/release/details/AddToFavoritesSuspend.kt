/*
 * Adds the view model's current release to favorites through its favorite interactor.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class AddToFavoritesSuspend(private val model: ReleaseDetailsViewModel)
{
    suspend operator fun invoke()
    {
        model.favoriteInteractor.addReleaseToFavorites(model.releaseId)
    }
}
