package app.release2

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.AvatarSource
import app.data.SeriesEntryRecord
import app.data.WishlistReleaseEntity
import app.mapping.AlternateMapper
import app.mapping.MediaTypeMapper
import app.mapping.ReleaseLinkMapper
import app.mapping.ReleaseSummaryMapper
import app.model.ReleaseAlternate
import app.model.ReleaseType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleasesAlternateCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import result.Result

/**
 * The release repository: fetches release data from the backend through [apiService], stores it
 * in [database] and observes it from there. Holds the members that its callers use.
 */
class ReleaseRepositoryImpl(
    val database: BeatDatabase,
    val apiService: BeatApiService,
    val apiCallHandler: CommonApiCallHandler,
    val imagePresets: AvatarSource,
) {

    /**
     * Fetches the release's alternates (the same work in other release types) and replaces the
     * stored ones with them; nothing is stored when the fetch fails.
     */
    suspend fun fetchReleaseAlternates(releaseId: String): Result<Unit> {
        val result = apiCallHandler.performApiCall(
            null,
            { dto: ReleasesAlternateCollectionResultDto -> dto.releases },
            { apiService.getAlternateReleases(releaseId) },
        )
        return when (result) {
            is Result.Success -> {
                val alternates = result.data.map { AlternateMapper(it, releaseId) }
                if (alternates.isEmpty()) {
                    database.releaseAlternateDao().deleteReleaseAlternates(listOf(releaseId))
                } else {
                    database.releaseAlternateDao().replaceReleaseAlternates(alternates)
                }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /** The stored alternates of the release; emits again whenever they change. */
    fun observeReleaseAlternates(releaseId: String): Flow<List<ReleaseAlternate>> =
        database.releaseAlternateDao().observeReleaseAlternates(releaseId)
            .map { alternates -> alternates.map(ReleaseLinkMapper) }

    /**
     * Fetches the release and stores it, so that the details observed from the store are up to
     * date; the user id is not needed for the release itself.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun refreshRelease(releaseId: String, userId: String?): Result<Unit> {
        val result = apiCallHandler.performApiCall(
            null,
            { dto: SingleReleaseResultDto -> ReleaseSummaryMapper(dto.release) },
            {
                apiService.getRelease(
                    releaseId,
                    imagePresets.presetWidths(AvatarSource.AvatarType.RELEASE),
                    "",
                )
            },
        )
        return when (result) {
            is Result.Success -> {
                database.syncApi().insertRelease(result.data)
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Asks the backend whether the release is on the user's wishlist (the release group
     * "wishlist") and stores the answer. Without a user there is no wishlist: nothing is asked.
     */
    suspend fun ensureWishlisted(releaseId: String, userId: String?): Result<Unit> {
        if (userId == null) return Result.Success(Unit)
        val result = apiCallHandler.performApiCall(
            null,
            { dto: ReleasesIdCollectionResultDto -> dto.ids.map { it.id } },
            { apiService.getReleaseIdsInGroup(WISHLIST_GROUP, releaseId) },
        )
        return when (result) {
            is Result.Success -> {
                val releases = database.syncApi()
                if (releaseId in result.data) {
                    releases.insertWishlistReleases(arrayListOf(WishlistReleaseEntity(releaseId, userId)))
                } else {
                    releases.deleteWishlistRelease(releaseId, userId)
                }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /** The type of the stored release (audiobook, e-book, podcast); null when it is not stored. */
    suspend fun fetchUserState(releaseId: String): ReleaseType? =
        database.syncApi().getReleaseType(releaseId)?.let(MediaTypeMapper)

    /** The series and the number in it of the stored release; null when it is not stored. */
    suspend fun fetchSeriesEntry(releaseId: String): SeriesEntryRecord? =
        database.syncApi().getReleaseSeriesInfo(releaseId)

    /** Puts the release at the front of the user's recent releases; a guest has none. */
    suspend fun markPlayed(releaseId: String, userId: String?) {
        if (userId != null) database.syncApi().putRecentRelease(releaseId, userId)
    }

    private companion object {
        const val WISHLIST_GROUP = "wishlist"
    }
}
