package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseFeatureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the bound query to a ReleaseFeatureEntity. An empty result gives an empty
 * list, never null.
 */
public final class ShelfEntriesQuery implements Callable<List<? extends ReleaseFeatureEntity>> {
    public final x1.b0_2 sql;
    public final ReleaseFeatureDaoImpl dao;

    public ShelfEntriesQuery(ReleaseFeatureDaoImpl dao, x1.b0_2 sql) {
        this.dao = dao;
        this.sql = sql;
    }

    // The query is reused by every run of this callable, so it is released only when the callable is collected.
    @Override
    public void finalize() {
        this.sql.s();
    }

    @Override
    public List<ReleaseFeatureEntity> call() throws Exception {
        Cursor cursor = z1.b_2.b(this.dao.__db, this.sql, false);
        try {
            int referenceIdIndex = z1.a_2.b(cursor, "reference_id");
            int userIdIndex = z1.a_2.b(cursor, "user_id");
            int entityIdIndex = z1.a_2.b(cursor, "entity_id");
            int entityTypeIndex = z1.a_2.b(cursor, "entity_type");
            int nameIndex = z1.a_2.b(cursor, "name");
            int enabledIndex = z1.a_2.b(cursor, "enabled");
            int rawPropertiesIndex = z1.a_2.b(cursor, "raw_properties");
            // The row count only sizes the list up front; rows are still added one at a time as
            // the cursor advances.
            List<ReleaseFeatureEntity> features = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // enabled reads as false only for 0 and as true for any other integer. user_id and
                // raw_properties may be null; the other columns are read without a null check.
                features.add(new ReleaseFeatureEntity(cursor.getLong(referenceIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.getString(nameIndex), cursor.getInt(enabledIndex) != 0, cursor.isNull(rawPropertiesIndex) ? null : cursor.getString(rawPropertiesIndex)));
            }
            return features;
        } finally {
            cursor.close();
        }
    }
}
