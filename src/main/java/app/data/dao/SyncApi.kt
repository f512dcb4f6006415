package app.data.dao

import app.data.ActorTopReleaseEntity
import app.data.BorrowedReleaseEntity
import app.data.FavoriteReleaseEntity
import app.data.FinishedReleaseEntity
import app.data.PurchasedReleaseEntity
import app.data.RecentReleaseEntity
import app.data.RelatedReleaseEntity
import app.data.ReleaseEntity
import app.data.ReviewedReleaseEntity
import app.data.SeriesReleaseEntity
import app.data.WishlistReleaseEntity
import kotlinx.coroutines.flow.Flow

/**
 * Releases plus per-owner lists that link to them. Each replace helper below stores the release
 * rows first, then swaps the owner's links.
 */
interface SyncApi {
    suspend fun deleteReviewedReleases(ownerId: String)

    suspend fun setReleaseFlag(flag: Boolean, releaseId: String, ownerId: String)

    suspend fun insertActorTopReleases(items: List<ActorTopReleaseEntity>)

    fun observeIsBorrowed(releaseId: String, ownerId: String): Flow<*>

    fun observeSeriesReleases(ownerId: String): Flow<*>

    suspend fun insertSeriesReleases(items: List<SeriesReleaseEntity>)

    // Stores the releases and replaces the series links of the owner with them.
    suspend fun replaceSeriesReleases(ownerId: String, releases: List<ReleaseEntity>) {
        // Releases are written before any link, so every link written next points at a release row
        // that is already stored.
        insertReleases(releases)
        // Clearing before inserting makes the owner's links exactly the given list. An empty list
        // leaves the owner with no series links.
        deleteSeriesReleases(ownerId)
        insertSeriesReleases(releases.map { SeriesReleaseEntity(seriesId = ownerId, releaseId = it.releaseId) })
    }

    // Stores the releases and replaces the borrowed links of the owner with them.
    suspend fun replaceBorrowedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteBorrowedReleases(ownerId)
        // Each borrowed link is built with true as its third value; purchased links below are
        // built the same way.
        insertBorrowedReleases(releases.map { BorrowedReleaseEntity(releaseId = it.releaseId, userId = ownerId, isBorrowed = true) })
    }

    // Replaces a single recent entry for the given release and owner.
    suspend fun putRecentRelease(releaseId: String, ownerId: String) {
        // Deleting first keeps one recent entry per release and owner, so repeating the call for
        // the same pair does not add a second row.
        deleteRecentRelease(releaseId, ownerId)
        insertRecentRelease(RecentReleaseEntity(releaseId = releaseId, userId = ownerId))
    }

    fun observeBorrowedReleases(ownerId: String): Flow<*>

    suspend fun saveRelease(release: ReleaseEntity)

    suspend fun insertReviewedReleases(items: List<ReviewedReleaseEntity>)

    // Stores the releases and replaces the favorite links of the owner with them.
    suspend fun replaceFavoriteReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteFavoriteReleases(ownerId)
        insertFavoriteReleases(releases.map { FavoriteReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    suspend fun deletePurchasedReleases(ownerId: String)

    // Stores the releases and replaces the wishlist of the owner with their ids.
    suspend fun replaceWishlistReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        // Only the ids are passed on. The wishlist rows themselves are written by
        // replaceWishlistReleaseIds, which does its own delete before insert.
        replaceWishlistReleaseIds(ownerId, releases.map { it.releaseId })
    }

    fun observeFavoriteReleases(ownerId: String): Flow<*>

    fun observeReleasesByIds(ids: List<String>): Flow<*>

    suspend fun deleteRecentReleases(ownerId: String)

    fun observeLatestReleases(limit: Int, ownerId: String): Flow<*>

    // Stores the releases and replaces the purchased links of the owner with them.
    suspend fun replacePurchasedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deletePurchasedReleases(ownerId)
        insertPurchasedReleases(releases.map { PurchasedReleaseEntity(it.releaseId, ownerId, true) })
    }

    suspend fun insertFavoriteReleases(items: List<FavoriteReleaseEntity>)

    fun observeIsFavorite(releaseId: String, ownerId: String): Flow<*>

    suspend fun deleteFinishedReleases(ownerId: String)

    fun observeWishlistReleases(ownerId: String): Flow<*>

    suspend fun insertBorrowedReleases(items: List<BorrowedReleaseEntity>): List<Long>

    fun observePurchasedReleases(ownerId: String): Flow<*>

    suspend fun deleteWishlistReleases(ownerId: String)

    suspend fun findReleaseId(key: String): String?

    suspend fun insertRelatedReleases(items: List<RelatedReleaseEntity>)

    fun observeIsWishlisted(releaseId: String, ownerId: String): Flow<*>

    suspend fun insertRecentRelease(item: RecentReleaseEntity)

    // Stores the releases and replaces the recent links of the owner with them.
    suspend fun replaceRecentReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteRecentReleases(ownerId)
        insertRecentReleases(releases.map { RecentReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    suspend fun insertReleases(releases: List<ReleaseEntity>)

    suspend fun updateReleaseStatus(releaseId: String, value: String)

    fun observeIsPurchased(releaseId: String, ownerId: String): Flow<*>

    suspend fun findReleaseTitle(releaseId: String): String?

    suspend fun insertFinishedReleases(items: List<FinishedReleaseEntity>)

    suspend fun updateReleaseNote(releaseId: String, value: String)

    suspend fun deleteRelease(releaseId: String)

    suspend fun deleteSeriesReleases(ownerId: String)

    // Replaces the wishlist of the owner with the given release ids.
    suspend fun replaceWishlistReleaseIds(ownerId: String, ids: List<String>) {
        // Old rows go first, so ids missing from the new list disappear. An empty list empties the
        // owner's wishlist.
        deleteWishlistReleases(ownerId)
        insertWishlistReleases(ids.map { WishlistReleaseEntity(it, ownerId) })
    }

    suspend fun updateReleaseProgress(releaseId: String, value: String)

    fun observeRecentReleases(ownerId: String): Flow<*>

    fun observeActorTopReleases(ownerId: String): Flow<*>

    fun observeReviewedReleases(ownerId: String): Flow<*>

    fun observeRelatedReleases(ownerId: String): Flow<*>

    fun observeFinishedReleases(ownerId: String): Flow<*>

    fun observeIsReviewed(releaseId: String, ownerId: String): Flow<*>

    suspend fun deleteFavoriteReleases(ownerId: String)

    fun observeTopReleases(limit: Int, ownerId: String): Flow<*>

    fun observeRelease(releaseId: String): Flow<*>

    suspend fun insertPurchasedReleases(items: List<PurchasedReleaseEntity>): List<Long>

    suspend fun updateReleaseCover(releaseId: String, value: String)

    suspend fun deleteRelatedReleases(ownerId: String)

    fun observeReleaseTitle(releaseId: String): Flow<*>

    fun observeReleaseStatus(releaseId: String): Flow<*>

    fun observeFavoriteCount(ownerId: String): Flow<*>

    fun observeWishlistCount(ownerId: String): Flow<*>

    fun observeBorrowedCount(ownerId: String): Flow<*>

    // Stores the releases and replaces the actor's top links with them.
    suspend fun replaceActorTopReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteActorTopReleases(ownerId)
        // Unlike most link entities here, this one takes the owner id first and the release id
        // second; keep that order when editing.
        insertActorTopReleases(releases.map { ActorTopReleaseEntity(releaseId = it.releaseId, actorId = ownerId) })
    }

    suspend fun clearOwnerReleases(ownerId: String)

    suspend fun insertRecentReleases(items: List<RecentReleaseEntity>)

    fun observePurchasedCount(ownerId: String): Flow<*>

    fun observeFinishedCount(ownerId: String): Flow<*>

    // Stores the releases and replaces the reviewed links of the owner with them.
    suspend fun replaceReviewedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteReviewedReleases(ownerId)
        insertReviewedReleases(releases.map { ReviewedReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    // Stores the releases and replaces the related links of the owner with them.
    suspend fun replaceRelatedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        deleteRelatedReleases(ownerId)
        // Same argument order as the actor top links: owner id, then release id.
        insertRelatedReleases(releases.map { RelatedReleaseEntity(releaseId = ownerId, relatedReleaseId = it.releaseId) })
    }

    // Stores the releases and replaces the finished list of the owner with their ids.
    suspend fun replaceFinishedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        // Finished rows are written by replaceFinishedReleaseIds from the ids alone, after the
        // releases are stored.
        replaceFinishedReleaseIds(ownerId, releases.map { it.releaseId })
    }

    suspend fun deleteBorrowedReleases(ownerId: String)

    suspend fun deleteActorTopReleases(ownerId: String)

    fun observeIsFinished(releaseId: String, ownerId: String): Flow<*>

    fun observeReviewedCount(ownerId: String): Flow<*>

    suspend fun removeReleases(ownerId: String, ids: List<String>)

    fun observeIsRecent(releaseId: String, ownerId: String): Flow<*>

    fun observeRecentCount(ownerId: String): Flow<*>

    suspend fun markReleaseSeen(releaseId: String)

    suspend fun updateReleaseTitle(releaseId: String, value: String)

    suspend fun insertWishlistReleases(items: List<WishlistReleaseEntity>)

    fun observeOwnerReleasesByIds(ownerId: String, ids: List<String>): Flow<*>

    // Replaces the finished list of the owner with the given release ids.
    suspend fun replaceFinishedReleaseIds(ownerId: String, ids: List<String>) {
        // Same delete-then-insert rule as the wishlist: an empty id list clears the owner's
        // finished list.
        deleteFinishedReleases(ownerId)
        insertFinishedReleases(ids.map { FinishedReleaseEntity(releaseId = it, userId = ownerId) })
    }

    suspend fun deleteRecentRelease(releaseId: String, ownerId: String)
}
