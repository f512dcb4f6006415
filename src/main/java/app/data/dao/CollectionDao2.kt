/*
 * Keeps a per-user ordered list of banners in Room. Banner rows live in banners, and junction rows
 * in banner_group_banners tie a user id to banner ids with a sort order. replaceCollectionItems
 * rewrites the user's set inside one transaction, and observeUserBanners re-emits the joined
 * result as the tables change.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.BannerEntity
import app.data.NorleRelBannerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao2 {
    @Query("DELETE FROM banner_group_banners WHERE banner_group_banner_user_id_ref = :userId")
    suspend fun deleteUserBanners(userId: String?)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertNorleRelBanners(norleRelBanners: ArrayList<NorleRelBannerEntity>)

    @Query(
        """
            SELECT
                rb.*,
                rr.release_plot AS release_plot
            FROM banners rb
            JOIN banner_group_banners rrb ON 
                rrb.banner_group_banner_user_id_ref = :userId 
                AND rrb.banner_group_banner_banner_id_ref = rb.banner_id
            LEFT JOIN releases rr ON rr.releaseId = rb.banner_release_id_ref
            ORDER BY rrb.banner_group_banner_sort_order ASC
            """
    )
    /**
     * The LEFT JOIN keeps banners that have no matching release, and release_plot is then null for
     * them.
     */
    fun observeUserBanners(userId: String?): Flow<List<BannerEntity?>?>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertBanners(banners: ArrayList<BannerEntity>)

    @Transaction
    suspend fun replaceCollectionItems(userId: String, banners: ArrayList<BannerEntity>) {
        insertBanners(banners)
        // Only this user's junction rows are removed, so banner rows shared with other users stay
        // in place.
        deleteUserBanners(userId)

        val norleRelBanners: ArrayList<NorleRelBannerEntity> =
            ArrayList<NorleRelBannerEntity>(banners.size)

        for (card in banners) {
            norleRelBanners.add(NorleRelBannerEntity(norleRelId = userId, bannerId = card.bannerId))
        }

        insertNorleRelBanners(norleRelBanners)
    }
}
