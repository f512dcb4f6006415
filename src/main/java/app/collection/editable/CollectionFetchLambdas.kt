package app.collection.editable

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel

/*
 * The coroutine bodies that FetchCollectionCoroutine launches, one for each collection: each runs
 * the collection's fetch for the view model. The continuation argument of the launcher's
 * constructor call is not used.
 */

internal class FetchWishlistAction(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val viewModel: EditableReleaseCollectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchWishlist(viewModel)
}

internal class FetchFavoritesCoroutine(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val viewModel: EditableReleaseCollectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchFavorites()
}

internal class FetchFinishedReleasesAction(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val viewModel: EditableReleaseCollectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchFinishedReleases(viewModel)
}
