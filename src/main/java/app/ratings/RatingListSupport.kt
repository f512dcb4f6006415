package app.ratings

import androidx.lifecycle.LiveData
import app.model.PageMetadata
import app.model.Rating
import no.rensavo.presentation.ratinglist.RatingListViewModel

/*
 * The names the ratings list screen reads, joined to the members that hold them.
 */

/** The paged ratings' LiveData, under the names the screen observes. */
class RatingPages(viewModel: RatingListViewModel) {
    /** The other users' ratings shown in the list. */
    val items: LiveData<List<Rating>> = viewModel.viewModel.getItems()

    /** What the last fetched page said about further pages. */
    val pageMetadata: LiveData<PageMetadata> = viewModel.viewModel.items

    /** True while the first page loads. */
    val firstPageState: LiveData<Boolean> = viewModel.viewModel.loading

    /** True while a further page loads. */
    val pageState: LiveData<Boolean> = viewModel.viewModel.refreshing
}

val RatingListViewModel.staticObserver: RatingPages get() = RatingPages(this)

val RatingListViewModel.paginator: RatingPages get() = RatingPages(this)

val RatingListViewModel.releaseId: String get() = releaseUuid

/** Loads the given page of ratings. */
fun RatingListViewModel.fetchPage(page: Int) = loadPage(page)

val Rating.ratingId: String get() = id
