package no.rensavo.presentation.ratinglist

import api.errors.ApiError
import app.beat.api.ReviewRepository
import kotlinx.coroutines.CoroutineScope
import pagination.RatingListDataProvider

/** The pages of the release's ratings, under the names the ratings list view model gives them. */
internal fun RatingListDataProvider(
    releaseId: String,
    dependencies: ReviewRepository,
    scope: CoroutineScope,
    error: suspend (ApiError) -> Unit,
) = RatingListDataProvider(ratingId = releaseId, interactor = dependencies, scope = scope, onError = error)
