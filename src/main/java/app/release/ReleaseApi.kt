package app.release

import app.data.SeriesEntryRecord
import app.model.PageMetadata
import app.model.ReleaseAccess
import app.model.ReleaseBundle
import app.model.ReleaseType
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The release catalogue as its users call it: release lists fetched from the backend into the
 * local store and observed from there, and the user's features (entitlements such as
 * online_access and offline_access) of releases. The members are the ones callers use; the
 * release repository (app.release2.ReleaseRepositoryImpl) implements them.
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

    /** Sets the user's finished marks of a release group's releases anew from the server (a guest has none). */
    suspend fun saveReleaseGroup(userId: String?, releaseIds: List<String>): Result<Unit>

    /** Buys the release for the user with credits and records it as purchased. */
    suspend fun updatePurchase(releaseId: String, userId: String?): Result<Unit>

    /** The series and the number in it of the stored release; null when it is not stored. */
    suspend fun fetchSeriesEntry(releaseId: String): SeriesEntryRecord?

    /** The type of the stored release; null when it is not stored. */
    suspend fun fetchUserState(releaseId: String): ReleaseType?

    /** Drops the stored release data. */
    suspend fun clearCache()

    /**
     * Fetches one page (position of its first item, page size) of the releases of key for the user (null: guest)
     * into the local store, where observeByContext sees them; returns the paging of the list.
     */
    suspend fun fetchByContext(key: ReleaseListKey, page: Int, pageSize: Int, userId: String?): Result<PageMetadata>

    /** Fetches the releases of criteria.releaseContext for the user (null: guest) into the local store. */
    suspend fun fetchReleases(criteria: ReleaseSelectionCriteria, userId: String?): Result<Unit>

    /** The stored release with its authors, for the user the flow names; null while it is not stored. */
    fun observeMetadata(releaseId: String, userIdFlow: Flow<String?>): Flow<ReleaseBundle?>

    /**
     * The stored release with the user's data selectionCriteria asks for (features, wishlist,
     * favourite and finished state, rating, technical protections); null while it is not stored.
     */
    fun observeRelease(releaseId: String, userIdFlow: Flow<String?>, selectionCriteria: ReleaseSelectionCriteria): Flow<ReleaseBundle?>

    /** The stored release of that number in the series, of that type; null while none is stored. */
    fun observeSeriesRelease(
        userIdFlow: Flow<String?>, seriesId: String, releaseNumber: Int, type: ReleaseType, selectionCriteria: ReleaseSelectionCriteria,
    ): Flow<ReleaseBundle?>

    /** The stored releases of the series the release belongs to, in series order. */
    fun observeSeriesReleases(releaseId: String, userIdFlow: Flow<String?>): Flow<List<ReleaseBundle>>

    /** Fetches the release of that number in the series into the local store, where observeSeriesRelease sees it. */
    suspend fun fetchAvailability(userId: String?, seriesId: String, releaseNumber: Int, type: ReleaseType?): Result<Unit>?

    /** Fetches the releases recommended after the release and keeps them for the user ("recommended_releases_<user>"). */
    suspend fun syncRecommendations(userId: String?, releaseId: String): Result<Unit>

    /** The stored releases the query selects, for the user the flow names. */
    fun observeReleases(userIdFlow: Flow<String?>, query: ReleaseQuery): Flow<List<ReleaseBundle>>

    /** How many releases of each My Books collection the user the flow names has; 0 for a guest. */
    fun observeBorrowedCount(userIdFlow: Flow<String?>): Flow<Int>

    fun observeFavoriteCount(userIdFlow: Flow<String?>): Flow<Int>

    fun observeDownloadedCount(userIdFlow: Flow<String?>): Flow<Int>

    fun observeFinishedCount(userIdFlow: Flow<String?>): Flow<Int>

    fun observeReviewedCount(userIdFlow: Flow<String?>): Flow<Int>

    fun observePurchasedCount(userIdFlow: Flow<String?>): Flow<Int>
}
