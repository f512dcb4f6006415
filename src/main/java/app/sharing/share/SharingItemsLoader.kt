/*
 * Fills the view model's items with share targets from its dependencies, mapped to view items,
 * while raising isLoading. Because it is a suspend function of a CoroutineScope, it can be
 * launched directly as a job.
 */
package app.sharing.share

import kotlinx.coroutines.CoroutineScope

import app.mapping3.ReleaseMappers
import no.rensavo.presentation.sharing.ShareReleaseViewModel

class SharingItemsLoader(viewModel: ShareReleaseViewModel) : suspend (CoroutineScope) -> Unit {
    private val model = viewModel

    /** Loads the share targets when launched as the view model's first job. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() = with(model) {
        val (loadingLiveData, itemsLiveData) = isLoading to items
        try {
            loadingLiveData.postValue(true)
            itemsLiveData.postValue(dependencies.getShareTargets().map(ReleaseMappers.shareTargetToView::invoke))
        } finally {
            // Posting false in finally resets the loading flag even when fetching or mapping
            // throws.
            loadingLiveData.postValue(false)
        }
    }
}
