package app.data.dao;

import app.data.BannerOverlayEntity;
import b2.SupportSQLiteStatement;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;

public final class BannerOverlayInserter extends EntityInsertionAdapter
{
    @Override
    public final String b()
    {
        // nullif turns a referenceId of 0 into NULL, and OR IGNORE skips rows that hit a
        // constraint instead of failing.
        return "INSERT OR IGNORE INTO `banner_overlay` (`reference_id`,`banner_id`,`overlay_type`,`overlay_value`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(SupportSQLiteStatement sqlitestatement, Object obj)
    {
        BannerOverlayEntity bannerOverlayEntity = (BannerOverlayEntity)obj;
        // Bind indices 1 to 4 follow the column order in the INSERT above.
        sqlitestatement.B(1, bannerOverlayEntity.referenceId);
        sqlitestatement.l(2, bannerOverlayEntity.bannerId);
        sqlitestatement.l(3, bannerOverlayEntity.overlayType);
        sqlitestatement.l(4, bannerOverlayEntity.overlayValue);
    }

    public BannerOverlayInserter(RoomDatabase roomdatabase, int i)
    {
        super(roomdatabase, i);
    }
}
