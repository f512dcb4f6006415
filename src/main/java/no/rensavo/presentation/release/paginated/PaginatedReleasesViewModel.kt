/*
 * Chooses a paged release source from the navigation argument saved under "entity_type" and hands
 * it to the shared paginated presenter, then routes taps on a release to its details screen. Each
 * destination kind gets its own data provider, and all of them share the releases interactor, this
 * view model's coroutine scope and handleError for failures.
 */
package no.rensavo.presentation.release.paginated

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.releases.ReleasesDestination
import app.model.ReleaseBundle
import app.navigation3.HomeNavigator
import app.navigation5.NavigationFactory
import pagination.BannerPaginatedDataProvider
import pagination.PaginatedDataProvider
import pagination.ReleaseGroupDataProvider
import pagination.ReleasesDependencies
import pagination.SearchReleasesDataProvider
import pagination.SeriesReleasesDataProvider
import app.paginated.PaginatedPresenter
import app.viewmodel.requireArgument

class PaginatedReleasesViewModel(router: HomeNavigator, deps: ReleasesDependencies, savedState: SavedStateHandle) : PaginatedPresenter<ReleaseBundle>(router) {

    /**
     * The when has no else branch, so a new ReleasesDestination case will not compile until it is
     * given a provider here; a missing title becomes an empty string.
     */
    override val viewModel: PaginatedDataProvider<ReleaseBundle> = when (val destination = savedState.requireArgument<ReleasesDestination>("entity_type")) {
        is ReleasesDestination.ReleaseGroup -> ReleaseGroupDataProvider(destination.title.orEmpty(), destination.releaseGroupId, deps.releasesInteractor, viewModelScope, ::handleError)
        is ReleasesDestination.Search -> SearchReleasesDataProvider(destination.query, deps.releasesInteractor, viewModelScope, ::handleError)
        is ReleasesDestination.Series -> SeriesReleasesDataProvider(destination.seriesId, deps.seriesInteractor, deps.releasesInteractor, viewModelScope, ::handleError)
        is ReleasesDestination.NorleRelReleases -> BannerPaginatedDataProvider(destination.title.orEmpty(), destination.norleRelId, deps.releasesInteractor, viewModelScope, ::handleError)
    }

    /** Opens the details of the release tapped in the list. */
    fun navigateToReleaseDetails(releaseId: String) {
        // The details destination is built from the release id alone.
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }
}
