/*
 * Declares the storage contract for release rows and for each owner's linked lists of releases:
 * series, borrowed, favorites, wishlist, purchased, recent, actor top, reviewed, related and
 * finished. The default methods are built only from the abstract ones. Every replace method that
 * takes ReleaseEntity lists first writes the release rows with insertReleases. It then clears the
 * owner's link rows and inserts new link rows built from each releaseId. Reads come back as
 * Flow<*> with no declared element type. One-off writes and lookups are suspend functions.
 */
package app.data.dao

import app.data.ActorTopReleaseEntity
import app.data.BorrowedReleaseEntity
import app.data.FavoriteReleaseEntity
import app.data.FinishedReleaseEntity
import app.data.PurchasedReleaseEntity
import app.data.RecentReleaseEntity
import app.data.RelatedReleaseEntity
import app.data.ReleaseEntity
import app.data.SeriesEntryRecord
import app.data.ReviewedReleaseEntity
import app.data.SeriesReleaseEntity
import app.data.WishlistReleaseEntity
import kotlinx.coroutines.flow.Flow

interface SyncApi {
    /**
     * The ownerId becomes the seriesId of every link. An empty list still clears the series, so
     * the series ends up with no links.
     */
    suspend fun replaceSeriesReleases(ownerId: String, releases: List<ReleaseEntity>) {
        // Release rows are written before clearing, so the link rows inserted below point at
        // releases that are already stored.
        insertReleases(releases)
        clearSeriesReleases(ownerId)
        // For example, ownerId "s1" with releases A and B writes the links (s1, A) and (s1, B)
        // after the old s1 links are deleted.
        insertSeriesReleases(releases.mapTo(ArrayList()) { SeriesReleaseEntity(seriesId = ownerId, releaseId = it.releaseId) })
    }

    suspend fun replaceBorrowedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearBorrowedReleases(ownerId)
        // Every link written here has isBorrowed set to true, whatever the incoming releases
        // carry.
        insertBorrowedReleases(releases.map { BorrowedReleaseEntity(releaseId = it.releaseId, userId = ownerId, isBorrowed = true) })
    }

    /**
     * Deletes then re-inserts a single recent entry, so an existing entry for this pair is
     * replaced rather than kept beside it. No release row is written here, so the caller must
     * store the release elsewhere.
     */
    suspend fun putRecentRelease(releaseId: String, ownerId: String) {
        deleteRecentRelease(releaseId, ownerId)
        insertRecentRelease(RecentReleaseEntity(releaseId = releaseId, userId = ownerId))
    }

    suspend fun replaceFavoriteReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearFavoriteReleases(ownerId)
        insertFavoriteReleases(releases.map { FavoriteReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    /**
     * Writes the releases, then hands only their ids to replaceWishlistReleaseIds, which does the
     * clear-and-insert step.
     */
    suspend fun replaceWishlistReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        replaceWishlistReleaseIds(ownerId, releases.mapTo(ArrayList()) { it.releaseId })
    }

    suspend fun replacePurchasedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearPurchasedReleases(ownerId)
        // The arguments are positional: releaseId, then the owner as user, then true.
        insertPurchasedReleases(releases.map { PurchasedReleaseEntity(it.releaseId, ownerId, true) })
    }

    suspend fun replaceRecentReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearRecentReleases(ownerId)
        // Recent links are written through insertReleaseBatch, not insertRecentRelease, so the
        // whole list goes in one call.
        insertReleaseBatch(releases.mapTo(ArrayList()) { RecentReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    /**
     * Clears the user's wishlist and inserts one entry per id in the given order. It writes no
     * release rows, so the ids are not checked against stored releases here.
     */
    suspend fun replaceWishlistReleaseIds(ownerId: String, ids: ArrayList<String>) {
        clearWishlistReleases(ownerId)
        insertWishlistReleases(ids.mapTo(ArrayList()) { WishlistReleaseEntity(it, ownerId) })
    }

    /**
     * Here ownerId is an actor id. The clear and the new links are keyed by that actor.
     */
    suspend fun replaceActorTopReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearActorTopReleases(ownerId)
        insertActorTopReleases(releases.mapTo(ArrayList()) { ActorTopReleaseEntity(releaseId = it.releaseId, actorId = ownerId) })
    }

    suspend fun replaceReviewedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearReviewedReleases(ownerId)
        insertReviewedReleases(releases.map { ReviewedReleaseEntity(releaseId = it.releaseId, userId = ownerId) })
    }

    /**
     * ownerId is the release whose related list is replaced. Each link stores it as releaseId and
     * the listed release as relatedReleaseId, so the links point from ownerId to each entry.
     */
    suspend fun replaceRelatedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        clearRelatedReleases(ownerId)
        insertRelatedReleases(releases.mapTo(ArrayList()) { RelatedReleaseEntity(releaseId = ownerId, relatedReleaseId = it.releaseId) })
    }

    /**
     * Follows the same pattern as replaceWishlistReleases: it stores the releases, then passes
     * their ids to replaceFinishedReleaseIds.
     */
    suspend fun replaceFinishedReleases(ownerId: String, releases: List<ReleaseEntity>) {
        insertReleases(releases)
        replaceFinishedReleaseIds(ownerId, releases.mapTo(ArrayList()) { it.releaseId })
    }

    /**
     * With an empty ids list, this only clears the user's finished entries.
     */
    suspend fun replaceFinishedReleaseIds(ownerId: String, ids: ArrayList<String>) {
        clearFinishedReleases(ownerId)
        insertFinishedReleases(ids.map { FinishedReleaseEntity(releaseId = it, userId = ownerId) })
    }

    suspend fun clearRecentReleases(userId: String)

    /**
     * Sets one purchase flag directly. This differs from replacePurchasedReleases, which rewrites
     * the user's whole list.
     */
    suspend fun setPurchased(isPurchased: Boolean, userId: String, releaseId: String)

    suspend fun insertSeriesReleases(list: ArrayList<SeriesReleaseEntity>)

    fun getFinishedReleaseIdsInSeries(releaseId: String, userId: String): Flow<*>

    fun getPurchasedReleaseCount(userId: String): Flow<*>

    suspend fun insertActorTopReleases(list: ArrayList<ActorTopReleaseEntity>)

    suspend fun deleteFavoriteRelease(releaseId: String, userId: String)

    fun getDownloadedReleaseCount(userId: String): Flow<*>

    suspend fun insertRelease(release: ReleaseEntity)

    /**
     * Called first by every list-replacing default method above, before any clear or link insert.
     */
    suspend fun insertReleases(list: List<ReleaseEntity>)

    suspend fun clearPurchasedReleases(userId: String)

    fun getReviewedReleaseCount(userId: String): Flow<*>

    fun getReleasesByIds(list: ArrayList<String>): Flow<*>

    suspend fun clearRelatedReleases(releaseId: String)

    fun getSeriesReleasesWithLimit(limit: Int, seriesId: String): Flow<*>

    suspend fun insertFavoriteReleases(entries: List<FavoriteReleaseEntity>)

    fun getFinishedReleaseGroupReleases(userId: String, releaseGroupId: String): Flow<*>

    suspend fun clearBorrowedReleases(userId: String)

    fun getReleaseGroupReleases(releaseGroupId: String): Flow<*>

    /**
     * Returns a List<Long> from the insert. The default methods above ignore this result.
     */
    suspend fun insertBorrowedReleases(entries: List<BorrowedReleaseEntity>): List<Long>

    fun getBorrowedReleaseCount(userId: String): Flow<*>

    suspend fun clearFinishedReleases(userId: String)

    suspend fun getReleaseTitle(releaseId: String): String?

    suspend fun insertWishlistReleases(list: ArrayList<WishlistReleaseEntity>)

    fun getUserReleaseGroupReleases(releaseGroupId: String, userId: String): Flow<*>

    suspend fun insertRecentRelease(entry: RecentReleaseEntity)

    suspend fun insertReviewedReleases(list: List<ReviewedReleaseEntity>)

    /**
     * Takes two plain strings whose roles the signature does not name; callers must pass them in
     * the order the implementation expects.
     */
    suspend fun applyReleaseTransaction(first: String, second: String)

    fun isFavoriteRelease(releaseId: String, userId: String): Flow<*>

    suspend fun getReleaseSeriesId(releaseId: String): String?

    suspend fun insertReleaseBatch(list: ArrayList<RecentReleaseEntity>)

    suspend fun deleteWishlistRelease(first: String, second: String)

    suspend fun getReleaseSeriesInfo(releaseId: String): SeriesEntryRecord?

    suspend fun clearActorTopReleases(actorId: String)

    suspend fun getUserReleaseGroupReleaseIds(userId: String, releaseGroupId: String): List<String>

    fun getPurchasedReleases(userId: String): Flow<*>

    fun getBorrowedReleases(userId: String): Flow<*>

    fun getWishlistReleases(userId: String): Flow<*>

    fun getReviewedReleases(userId: String): Flow<*>

    fun getFinishedReleases(userId: String): Flow<*>

    fun getFinishedActorTopReleaseIds(releaseId: String, userId: String): Flow<*>

    suspend fun clearFavoriteReleases(userId: String)

    fun getSeriesReleaseByNumber(releaseNumber: Int, seriesId: String): Flow<*>

    fun getSeriesReleasesOfRelease(releaseId: String): Flow<*>

    /**
     * Like insertBorrowedReleases, this returns a List<Long> that replacePurchasedReleases
     * discards.
     */
    suspend fun insertPurchasedReleases(entries: List<PurchasedReleaseEntity>): List<Long>

    suspend fun isReleaseFavorite(userId: String, releaseId: String): Boolean

    suspend fun clearWishlistReleases(userId: String)

    fun getActorTopReleases(actorId: String): Flow<*>

    fun getFavoriteReleases(userId: String): Flow<*>

    fun getDownloadedReleases(userId: String): Flow<*>

    fun getActorTopReleasesOfRelease(releaseId: String): Flow<*>

    fun getFinishedReleaseCount(userId: String): Flow<*>

    suspend fun getTrackReleaseId(trackId: String): String?

    suspend fun insertRelatedReleases(list: ArrayList<RelatedReleaseEntity>)

    fun getFavoriteReleaseCount(userId: String): Flow<*>

    fun getSeriesReleases(seriesId: String): Flow<*>

    suspend fun clearReviewedReleases(userId: String)

    /**
     * Called by replaceSeriesReleases with the owner id as seriesId, between writing the releases
     * and inserting the new links.
     */
    suspend fun clearSeriesReleases(seriesId: String)

    fun isWishlistRelease(releaseId: String, userId: String): Flow<*>

    fun getRelatedReleases(releaseId: String): Flow<*>

    suspend fun storeReleases(id: String, list: List<String>)

    fun isFinishedRelease(releaseId: String, userId: String): Flow<*>

    fun getRelease(releaseId: String): Flow<*>

    suspend fun getReleaseType(releaseId: String): String?

    suspend fun deleteFinishedRelease(first: String, second: String)

    suspend fun insertFinishedReleases(entries: List<FinishedReleaseEntity>)

    fun getFinishedReleaseIds(userId: String, list: List<String>): Flow<*>

    /**
     * Used by putRecentRelease to remove the existing pair before it is inserted again.
     */
    suspend fun deleteRecentRelease(releaseId: String, userId: String)
}
