/*
 * Runs a prepared price query and maps every row, in cursor order, to a PriceEntity of release id,
 * currency and price. An empty result gives an empty list, never null. The cursor is closed after
 * reading, and the query is released only in finalize, so the fetcher can be called again.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.PriceEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PriceFetcher implements Callable<List<PriceEntity>> {
    public final RoomSQLiteQuery roomParams;
    public final PriceDaoImpl owner;

    public PriceFetcher(final PriceDaoImpl owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final List<PriceEntity> call() throws Exception {
        Cursor c = DBUtil.query(this.owner.__db, roomParams, false);
        try {
            int _son1 = CursorUtil.getColumnIndexOrThrow(c, "release_id");
            int _son2 = CursorUtil.getColumnIndexOrThrow(c, "currency");
            int _son3 = CursorUtil.getColumnIndexOrThrow(c, "price");

            // The list is sized from the cursor's row count, so 3 rows give a list with room for
            // exactly 3 entries and no regrowth.
            final ArrayList<PriceEntity> result = new ArrayList<PriceEntity>(c.getCount());
            while (c.moveToNext()) {
                final String _son_1 = c.getString(_son1);

                final String temp = c.getString(_son2);

                // All three columns are read without null checks, and price is a primitive float.
                final float price = c.getFloat(_son3);
                final PriceEntity item = new PriceEntity(_son_1, temp, price);
                result.add(item);
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
