package app.data.dao;

import app.banner.ReplaceBannersContinuation;
import java.util.ArrayList;
import java.util.List;
import x1.CoroutinesRoom;
import x1.RoomDatabase;
import x1.RoomSQLiteQuery;

/**
 * Room DAO implementation for the banner_overlay table.
 */
public final class BannerOverlayDao2 implements BannerOverlayDao
{
    public final RoomDatabase __db;
    public final BannerOverlayInserter __insertionAdapterOfBannerOverlayEntity;

    public BannerOverlayDao2(RoomDatabase roomdatabase)
    {
        __db = roomdatabase;
        __insertionAdapterOfBannerOverlayEntity = new BannerOverlayInserter(roomdatabase, 1);
    }
    
    @Override
    public final Object deleteBanners(ArrayList banners, SuspendCallback obj)
    {
        BannerOverlayDeleter deleter = new BannerOverlayDeleter(this, banners);
        return CoroutinesRoom.c(__db, deleter, obj);
    }

    @Override
    public final Object insertBanners(List banners, SuspendCallback continuation)
    {
        // Insertion runs through CreditsReplaceTask and deletion through BannerOverlayDeleter,
        // both via CoroutinesRoom.c with the caller's continuation.
        CreditsReplaceTask continuationToActor = new CreditsReplaceTask(this, banners);
        return CoroutinesRoom.c(__db, continuationToActor, continuation);
    }

    @Override
    public final Object insertBannerOverlayItems(List banners, ReplaceBannersContinuation rbc)
    {
        // Delegates to the default on BannerOverlayDao, passing this DAO along.
        return BannerOverlayDao.BannerOverlayDaoDefaults.replaceBannerOverlays(this, banners, rbc);
    }

    @Override
    public final ug.z0_2 observeBannerOverlays()
    {
    	// Kept in step with the FROM clause below: banner_overlay is the only table the SELECT
    	// reads.
    	String arrString[] = {
    			"banner_overlay"
    	};
        // The SQL has no ? placeholders, matching the 0 passed first.
        return CoroutinesRoom.a(__db, arrString, new CreditRowListQuery(this, RoomSQLiteQuery.g(0, "SELECT `banner_overlay`.`reference_id` AS `reference_id`, `banner_overlay`.`banner_id` AS `banner_id`, `banner_overlay`.`overlay_type` AS `overlay_type`, `banner_overlay`.`overlay_value` AS `overlay_value` FROM banner_overlay")));
    }

}
