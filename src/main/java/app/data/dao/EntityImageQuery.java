/*
 * Reads the image rows of a query into ImageEntity objects for ImageDaoImpl. The DAO's database
 * runs the statement, and its converters turn the stored entity_type text into an EntityType. Each
 * call opens and closes one cursor, while the statement stays usable for later calls.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps every row of an image query to an ImageEntity. The statement is released when this object
 * is finalized, as the flow re-runs the query on every change.
 */
public final class EntityImageQuery implements Callable<List<ImageEntity>> {
    public final ImageDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public EntityImageQuery(ImageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<ImageEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Indexes are resolved once, by name, so a renamed or missing column throws before any
            // row is read.
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            List<ImageEntity> images = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // If the entity_type column is NULL, or the converter returns null for its text,
                // the whole read stops with IllegalStateException. The finally still closes the
                // cursor, and no partial list is returned.
                EntityType entityType = this.dao.converters.parseKindByName(cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex));
                if (entityType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
                // Entity id and url are read without a NULL check, and width is read as an int.
                images.add(new ImageEntity(cursor.getString(entityIdIndex), entityType, cursor.getInt(widthIndex), cursor.getString(urlIndex)));
            }
            return images;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
