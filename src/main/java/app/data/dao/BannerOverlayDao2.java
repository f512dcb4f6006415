/*
 * Implements the banner overlay DAO on Room. Each write builds a Callable task and passes it to
 * CoroutinesRoom.execute with the transaction flag set, so the caller suspends until the task
 * finishes. observeBannerOverlays returns a Flow that re-runs a fixed SELECT whenever Room reports
 * a change to banner_overlay. Replacement is delegated to the interface's default implementation,
 * which receives this DAO and can call its other methods.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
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
    public final Object deleteBannerOverlays(List banners, Continuation obj)
    {
        BannerOverlayDeleter deleter = new BannerOverlayDeleter(this, banners);
        // The true flag makes Room run the deleter inside a transaction. The return value is the
        // suspend result handed back to the coroutine machinery.
        return CoroutinesRoom.execute(__db, true, deleter, obj);
    }

    @Override
    public final Object insertBannerOverlays(List banners, Continuation continuation)
    {
        CreditsReplaceTask continuationToActor = new CreditsReplaceTask(this, banners);
        return CoroutinesRoom.execute(__db, true, continuationToActor, continuation);
    }

    @Override
    public final Object insertBannerOverlayItems(List banners, Continuation continuation)
    {
        return CoroutinesRoom.execute(__db, true, new CreditsReplaceTask(this, banners), continuation);
    }

    @Override
    public final Object replaceBannerOverlays(List banners, Continuation rbc)
    {
        return BannerOverlayDao.DefaultImpls.replaceBannerOverlays(this, banners, rbc);
    }

    @Override
    public final Flow observeBannerOverlays()
    {
    	// Room re-runs the flow's query only when a table named here is invalidated, so a query
    	// that read another table would also need that table listed.
    	String arrString[] = {
    			"banner_overlay"
    	};
        // The 0 tells acquire that the SQL has no bind arguments. The false flag means the flow's
        // query is not run inside a transaction.
        return CoroutinesRoom.createFlow(__db, false, arrString, new CreditRowListQuery(this, RoomSQLiteQuery.acquire("SELECT `banner_overlay`.`reference_id` AS `reference_id`, `banner_overlay`.`banner_id` AS `banner_id`, `banner_overlay`.`overlay_type` AS `overlay_type`, `banner_overlay`.`overlay_value` AS `overlay_value` FROM banner_overlay", 0)));
    }

}
