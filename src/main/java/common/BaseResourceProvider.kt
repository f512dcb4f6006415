package common

import app.mapping.ContentMappers
import app.model.ReleaseAccess
import app.release2.ReleaseLocalDataSource
import errors.OfflineAccessError
import errors.OnlineAccessError
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import result.Result

/**
 * Base of the providers that hand a release's file or stream to the player and the reader: each
 * path runs only when the user's stored access features of the release allow it (a guest's are
 * stored under ""), else it ends in the access error the screens react to.
 */
abstract class BaseResourceProvider(private val releaseLocalDataSource: ReleaseLocalDataSource) {

    private suspend fun accessOf(releaseId: String, userId: String?): List<ReleaseAccess> =
        releaseLocalDataSource.featureDao.observeReleaseFeature(userId ?: "", releaseId).first()
            .mapNotNull(ContentMappers.CollectionAccessMapper)

    /** Runs [block] when offline access to the release is enabled and not expired; else OfflineAccessError. */
    suspend fun <T> checkOfflineAccessExecute(
        releaseId: String,
        userId: String?,
        block: suspend () -> Result<T>,
    ): Result<T> {
        val access = accessOf(releaseId, userId).firstOrNull { it is ReleaseAccess.OfflineAccess }
            as? ReleaseAccess.OfflineAccess
        val expiry = access?.properties?.expiryDate
        val allowed = access?.isEnabled() == true && (expiry == null || expiry.isAfter(OffsetDateTime.now()))
        return if (allowed) block() else Result.Error(OfflineAccessError())
    }

    /** Runs [block] when online access to the release is enabled; else OnlineAccessError (online required). */
    suspend fun <T> checkAccessPreconditionsAndExecute(
        releaseId: String,
        userId: String?,
        block: suspend () -> Result<T>,
    ): Result<T> {
        val access = accessOf(releaseId, userId).firstOrNull { it is ReleaseAccess.OnlineAccess }
        return if (access?.isEnabled() == true) block() else Result.Error(OnlineAccessError(true))
    }
}
