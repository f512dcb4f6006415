/*
 * Stores overlay rows per banner in Room and exposes all of them as one observed Flow. Replacement
 * deletes the rows by banner id and then inserts the new ones.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.BannerOverlayEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BannerOverlayDao {

    @Query("SELECT * FROM banner_overlay")
    fun observeBannerOverlays(): Flow<List<BannerOverlayEntity>>

    @Query("DELETE FROM banner_overlay WHERE banner_id IN (:bannerIds)")
    suspend fun deleteBannerOverlays(bannerIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBannerOverlayItems(overlays: List<BannerOverlayEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBannerOverlays(overlays: List<BannerOverlayEntity>)

    /**
     * Clears every existing overlay for each banner that appears in the list, then inserts the
     * list, so stale rows for those banners disappear. An empty list deletes nothing and inserts
     * nothing.
     */
    suspend fun replaceBannerOverlays(overlays: List<BannerOverlayEntity>) {
        deleteBannerOverlays(overlays.map { it.bannerId })
        insertBannerOverlays(overlays)
    }
}
