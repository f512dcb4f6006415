/*
 * Room insertion adapter for banner_overlay rows: createQuery supplies the INSERT statement, and
 * bind copies one BannerOverlayEntity's four fields onto its placeholders in the same order as the
 * column list.
 */
package app.data.dao;

import app.data.BannerOverlayEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class BannerOverlayInserter extends EntityInsertionAdapter
{
    @Override
    public final String createQuery()
    {
        // nullif turns a referenceId of 0 into NULL, and OR REPLACE overwrites rows that hit a
        // constraint instead of failing.
        return "INSERT OR REPLACE INTO `banner_overlay` (`reference_id`,`banner_id`,`overlay_type`,`overlay_value`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlitestatement, Object obj)
    {
        // The cast throws ClassCastException if anything other than a BannerOverlayEntity is
        // passed in.
        BannerOverlayEntity bannerOverlayEntity = (BannerOverlayEntity)obj;
        // A referenceId of 0 bound here reaches the nullif in the query and is stored as NULL.
        sqlitestatement.bindLong(1, bannerOverlayEntity.getReferenceId());
        sqlitestatement.bindString(2, bannerOverlayEntity.getBannerId());
        sqlitestatement.bindString(3, bannerOverlayEntity.getOverlayType());
        sqlitestatement.bindString(4, bannerOverlayEntity.getOverlayValue());
    }

    public BannerOverlayInserter(RoomDatabase roomdatabase, int i)
    {
        super(roomdatabase);
    }
}
