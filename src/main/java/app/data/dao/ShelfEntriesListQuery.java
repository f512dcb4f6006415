package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseFeatureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a ReleaseFeatureEntity. No rows give an empty list.
 */
public final class ShelfEntriesListQuery implements Callable<List<? extends ReleaseFeatureEntity>> {
    public final x1.b0_2 sql;
    public final ReleaseFeatureDaoImpl dao;

    public ShelfEntriesListQuery(ReleaseFeatureDaoImpl dao, x1.b0_2 sql) {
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
            // The count only sizes the list; mapping still follows the cursor.
            List<ReleaseFeatureEntity> features = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only an enabled value of 0 is false. user_id and raw_properties may be null;
                // entity_id, entity_type and name are read as they are.
                features.add(new ReleaseFeatureEntity(cursor.getLong(referenceIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.getString(nameIndex), cursor.getInt(enabledIndex) != 0, cursor.isNull(rawPropertiesIndex) ? null : cursor.getString(rawPropertiesIndex)));
            }
            return features;
        } finally {
            // Closed in finally, so a row that fails to map does not leak the cursor.
            cursor.close();
        }
    }
}
