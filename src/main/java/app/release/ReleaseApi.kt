package app.release

import app.model.ReleaseAccess
import app.model.ReleaseBundle
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The release catalogue as its users call it: release lists fetched from the backend into the
 * local store and observed from there, and the user's features (entitlements such as
 * online_access and offline_access) of releases. The members are the ones callers use; the
 * repository that implements them (app.release2.ReleaseRepositoryImpl) is still missing.
 */
interface ReleaseApi {

    /** Fetches one release list for the user (null: guest) into the local store. */
    suspend fun fetchByContextType(key: ReleaseListKey, userName: String?): Result<Unit>

    /** The stored releases of criteria.releaseContext, with the extra data the criteria ask for. */
    fun observeByContext(userIdFlow: Flow<String?>, criteria: ReleaseSelectionCriteria): Flow<List<ReleaseBundle>>

    /**
     * Fetches the user's features of the given releases; limit names the one feature to fetch,
     * or null for all of them.
     */
    suspend fun fetchReleasesForUser(userId: String?, limit: String?, features: List<String>): Result<Unit>

    /** The stored feature of that name of a release for the user; null when none is stored. */
    suspend fun getTrackInfo(releaseId: String, featureName: String, userId: String?): ReleaseAccess?

    /** The id of the release the user used last; null when there is none. */
    suspend fun fetchPreference(userId: String?): String?

    /** Puts the release at the front of the user's recent releases. */
    suspend fun markPlayed(releaseId: String, userId: String?)

    /** Saves the releases of a release group (playlist) for the user. */
    suspend fun saveReleaseGroup(userId: String?, releaseIds: List<String>): Result<Unit>

    /** Drops the stored release data. */
    suspend fun clearCache()
}
