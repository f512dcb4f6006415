/*
 * Binds a PriceEntity's release id, currency and price, in that order, to an INSERT OR REPLACE
 * into price, so a row that conflicts on a key is overwritten. All three values are bound
 * directly, with no NULL branch.
 */
package app.data.dao;

import app.data.PriceEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PriceInsertAdapter extends EntityInsertionAdapter {
    public PriceInsertAdapter(RoomDatabase database, int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `price` (`release_id`,`currency`,`price`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        PriceEntity entity = (PriceEntity) item;
        statement.bindString(1, entity.getReleaseId());
        statement.bindString(2, entity.getCurrency());
        statement.bindDouble(3, entity.getPrice());
    }
}
