/*
 * Exposes flows of release download status for the current user by starting a fresh loader
 * whenever the user id flow emits. `flatMapLatest` cancels the loader started for the previous id,
 * so only the latest user's data is emitted.
 */
package app.downloads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.rensavo.data.common.db.BeatDatabase

class ReleaseDownloadRepository(
    db: BeatDatabase,
) {
    /**
     * Obtained once at construction and shared by every loader created here.
     */
    val dao = db.releaseDao3()

    fun observeRelease(
        releaseId: String,
        userId: Flow<String?>,
    ) = userId
        .flatMapLatest { id ->

            flow { ReleaseDownloadStatusLoader(null, this@ReleaseDownloadRepository, releaseId).load(this, id) }
        }

    /**
     * Same per-user switching as `observeRelease`, but all of the given releases are loaded
     * together by a single loader.
     */
    fun observeReleases(
        releaseIds: List<String>,
        userId: Flow<String?>,
    ) = userId.flatMapLatest { id ->

        flow { ReleasesDownloadStatusesLoader(null, releaseIds, this@ReleaseDownloadRepository).load(this, id) }
    }
}
