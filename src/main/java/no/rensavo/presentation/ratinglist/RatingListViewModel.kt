/*
 * Backs a paginated list of ratings for one release. The release_id argument feeds two sources: a
 * RatingListDataProvider, which the PaginatedPresenter base reaches through the viewModel
 * override, and a ratings LiveData built from the ratings API and the current user id flow. Errors
 * from the provider are routed to handleError.
 */
package no.rensavo.presentation.ratinglist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import flow.wrap
import kotlinx.coroutines.Dispatchers
import app.model.Rating
import app.navigation3.HomeNavigator
import app.paginated.PaginatedPresenter
import pagination.PaginatedDataProvider
import pagination.RatingListDataProvider
import app.beat.api.ReviewRepository

class RatingListViewModel(
    router: HomeNavigator,
    dependencies: ReviewRepository,
    savedStateHandle: SavedStateHandle
) : PaginatedPresenter<Rating>(router) {

    // router is the presenter's own (PaginatedPresenter.router).
    val releaseUuid = requireArgument<String>(savedStateHandle, "release_id")

    private val provider =
        RatingListDataProvider(
            releaseId = releaseUuid,
            dependencies = dependencies,
            scope = viewModelScope,
            error = ::handleError
        )

    /**
     * The API call receives the user id as a flow rather than a value, so the ratings source is
     * given each user id the factory's flow emits.
     */
    val ratings = dependencies.ratingsApi.fetchRatings(
        releaseId = releaseUuid,
        userIdFlow = dependencies.userIdFlowFactory.userIdFlow()
    )
        .wrap()
        .asLiveData(context = Dispatchers.IO)

    /**
     * The getter returns the same provider instance on every access.
     */
    override val viewModel: PaginatedDataProvider<Rating> get() = provider
}
