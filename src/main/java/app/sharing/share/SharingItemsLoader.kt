package app.sharing.share

import app.mapping3.ReleaseMappers
import no.rensavo.presentation.sharing.ShareReleaseViewModel

class SharingItemsLoader(private val model: ShareReleaseViewModel) {

    suspend fun load() = with(model) {
        val (loadingLiveData, itemsLiveData) = isLoading to items
        try {
            loadingLiveData.postValue(true)
            itemsLiveData.postValue(dependencies.getShareTargets().map(ReleaseMappers.shareTargetToView::invoke))
        } finally {
            loadingLiveData.postValue(false)
        }
    }
}
