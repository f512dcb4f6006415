package no.rensavo.presentation.sharing

import app.livedata.postUnit
import app.model.ReleaseBundle
import app.release.ReleaseSelectionCriteria
import app.release2.ReleaseRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import liveevent.LiveEvent

/*
 * The calls ShareReleaseViewModel makes, in the form it makes them, on the classes that do the
 * work.
 */

/** The release the share dialog shows, as the signed-in user sees it. */
internal object ShareReleaseFlow {
    fun releaseFlow(repository: ReleaseRepositoryImpl, releaseId: String, accountIdFlow: Flow<String?>): Flow<ReleaseBundle?> =
        repository.observeRelease(releaseId, accountIdFlow, ReleaseSelectionCriteria())
}

internal suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

internal fun postUnit(event: LiveEvent<Unit>) = event.postUnit()
