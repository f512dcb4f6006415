/*
 * Shares one release, named by the "release_id" argument. A background loader fills the share
 * options when the model is created. A user's pick starts one share job, and a newer pick cancels
 * the one still running. The share builds content URIs for the sticker and background files and
 * hands them to a caller-supplied intent builder. It opens the resulting intent on the main
 * context, then reports a generic error or fires navigateEvent.
 */
package no.rensavo.presentation.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.content3.ShareSection
import errors.ViewError
import liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.livedata.postUnit
import app.model.ReleaseBundle
import app.navigation5.NavigationFactory
import app.navigation3.HomeNavigator
import app.sharing.release.ShareReleaseRepository
import app.share.ShareTargets
import app.sharing.share.SharingItemsLoader
import app.sharing.share.ShareReleaseCoroutine
import app.viewmodel.base.BaseViewModel

@SuppressLint("StaticFieldLeak")
class ShareReleaseViewModel(
    val context: Context,
    val dependencies: ShareTargets,
    val router: HomeNavigator,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * The cast throws at construction if the saved argument is not a String.
     */
    val releaseId: String = savedState.requireArgument("release_id") as String

    var job: Job? = null
    /**
     * Null bundles are dropped, so observers only ever receive a loaded release for the current
     * account's id flow.
     */
    val releaseData: LiveData<ReleaseBundle> =
        ShareReleaseFlow
            .releaseFlow(
                dependencies.shareRepository,
                releaseId = releaseId,
                accountIdFlow = dependencies.deviceInfo.userIdFlow()
            )
            .filterNotNull()
            .asLiveData(Dispatchers.IO)

    val items = MutableLiveData<List<ShareSection>?>()
    val isLoading = MutableLiveData<Boolean>()
    val shareEvent = LiveEvent<Unit>()
    val navigateEvent = LiveEvent<Unit>()

    init {
        viewModelScope.launch(
            context = Dispatchers.IO,
            block = SharingItemsLoader(
                viewModel = this
            )
        )
    }

    /** Shares the release through the medium the user picked; a new pick replaces a running share. */
    fun share(medium: ShareSection) {
        // Holding the latest job lets a new pick stop an earlier share before it starts its own.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) { ShareReleaseCoroutine(this@ShareReleaseViewModel, medium)() }
    }

    suspend fun sendShareIntent(event: (Uri, Uri) -> Intent) {
        val stickerData = dependencies.packageChecker.getStickerData(releaseId = releaseId)
        // Without sticker data no intent is built and only the generic error is posted.
        if (stickerData != null) {
            val stickerUri = FileProvider.getUriForFile(
                context,
                "ro.echo.provider",
                stickerData.sticker
            )
            val backgroundUri = FileProvider.getUriForFile(
                context,
                "ro.echo.provider",
                stickerData.background
            )
            navigateToNewTask(event(stickerUri, backgroundUri))
        } else {
            // postValue is used because this runs on the IO dispatcher.
            resultLiveData.postValue(ViewError.GENERIC)
        }
    }

    suspend fun navigateToNewTask(intent: Intent) {
        withMainContext {
            // A false result means nothing could open the intent.
            val startedTask = router.openScreenIfResolvable(NavigationFactory.forIntent(intent))
            if (!startedTask) {
                // Assigning value directly requires the main thread that withMainContext is relied
                // on to provide.
                resultLiveData.value = ViewError.GENERIC
            } else {
                postUnit(event = navigateEvent)
            }
        }
    }
}
