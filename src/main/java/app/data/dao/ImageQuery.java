/*
 * Maps every row of an image query into an ImageEntity, reading entity_id, entity_type, width and
 * url by column name. The entity type text goes through the DAO's converters, and a row whose type
 * converts to null stops the whole read with an exception. The query is released on finalization
 * rather than after each call, so the Callable can be run again.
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

public final class ImageQuery implements Callable<List<ImageEntity>> {

    public ImageQuery(final ImageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final RoomSQLiteQuery statement;

    public final ImageDaoImpl dao;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<ImageEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        try {
            // This index is for the entity_id column and the next one is for entity_type; each
            // lookup throws if the query lacks that column.
            int useIndexOnType = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int useIndexOnEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int useIndexOnWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int useIndexOnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");

            // The list is sized from the cursor's row count so it does not grow while it fills.
            var result = new ArrayList<ImageEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String dEntityId;
                dEntityId = cursor.getString(useIndexOnType);
                final EntityType dEntityType;
                final String tmpEntityType;
                if (cursor.isNull(useIndexOnEntityId)) {
                    tmpEntityType = null;
                } else {
                    tmpEntityType = cursor.getString(useIndexOnEntityId);
                }
                var converter = dao.converters;
                final EntityType tmpKind = converter.parseKindByName(tmpEntityType);
                // When the converter yields null the read aborts and no partial list is returned,
                // and the finally still closes the cursor.
                if (tmpKind == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                } else {
                    dEntityType = tmpKind;
                }
                final int dWidth;
                dWidth = cursor.getInt(useIndexOnWidth);
                final String dUrl;
                dUrl = cursor.getString(useIndexOnUrl);
                result.add(new ImageEntity(dEntityId, dEntityType, dWidth, dUrl));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
