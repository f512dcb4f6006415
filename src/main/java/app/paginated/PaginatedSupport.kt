package app.paginated

import androidx.lifecycle.LiveData
import app.listing.BaseListAdapter
import app.model.PageMetadata
import app.presentation.fragment.BaseFragment
import app.viewmodel.base.BaseViewModel
import errors.ViewError
import pagination.PaginatedDataProvider

/*
 * The names the paged list screens read, joined to the members that hold them.
 */

/** Shows the list's items (diffed against the ones shown). */
fun <T> BaseListAdapter<T, *>.setItems(items: List<T>) = submitList(items)

/** What the last fetched page said about further pages. */
val PaginatedDataProvider<*>.pageMetadata: LiveData<PageMetadata> get() = items

/** The errors the presenter publishes for its screen. */
val BaseViewModel.result: LiveData<ViewError> get() = resultLiveData

/** Shows a published error to the user. */
fun BaseFragment.handleErrorEvent(error: ViewError) = showViewError(error)
