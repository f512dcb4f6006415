/*
 * Implements ReleaseFavoriteDao over the price table. replaceFavorites writes a list of
 * PriceEntity rows in one transaction through CoroutinesRoom.execute. The two observe methods bind
 * release ids into a pooled RoomSQLiteQuery and wrap it for CoroutinesRoom.createFlow, which
 * reruns the query whenever price changes. The adapter upserts, so prices with existing keys are
 * replaced.
 */
package app.data.dao;

import app.data.PriceEntity;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PriceDaoImpl implements ReleaseFavoriteDao {
    public final RoomDatabase __db;
    public final PriceInsertAdapter __insertionAdapterOfPriceEntity;

    public PriceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPriceEntity = new PriceInsertAdapter(__db, 1);
    }

    @Override
    public Object replaceFavorites(List<PriceEntity> prices, Continuation<? super Unit> continuation) {
        Callable<Unit> insertCall = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All prices are inserted in one transaction; if any insert throws, endTransaction
                // rolls back the whole list.
                PriceDaoImpl.this.__db.beginTransaction();
                try {
                    PriceDaoImpl.this.__insertionAdapterOfPriceEntity.insert(prices);
                    PriceDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PriceDaoImpl.this.__db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, insertCall, continuation);
    }

    @Override
    public Flow observeFavoriteReleases(List releaseIds) {
        StringBuilder builder = new StringBuilder("\n        SELECT *\n        FROM price\n        WHERE price.release_id IN (");
        int size = releaseIds.size();
        // Appends one ? per release id, so two ids give IN (?,?), bound at indexes 1 and 2; an
        // empty list gives no placeholders.
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").append("\n").append("        ").toString(), size);
        int i = 1;
        for (String releaseId : (List<String>) releaseIds) {
            query.bindString(i, releaseId);
            i++;
        }
        // The list lookup uses PriceFetcher and the single-id lookup uses PriceListFetcher as the
        // callable that each emission runs.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"price"}, new PriceFetcher(this, query));
    }

    @Override
    public Flow observeReleasePrices(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM price\n        WHERE price.release_id = ?\n        ", 1);
        query.bindString(1, releaseId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"price"}, new PriceListFetcher(this, query));
    }
}
