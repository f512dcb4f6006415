/*
 * Turns a prepared query into at most one MimeTypeEntity. It reads the entity_id, entity_type and
 * mime_type columns and converts the stored type text into a ContentType constant. The query is
 * released after that single run, so each instance serves one call.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.MimeTypeEntity;
import app.model.ContentType;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class ImageByEntityCallable implements Callable<MimeTypeEntity> {
    public final RoomSQLiteQuery query;
    public final MimeTypeDaoImpl outer;

    public ImageByEntityCallable(MimeTypeDaoImpl outer, RoomSQLiteQuery query) {
        this.outer = outer;
        this.query = query;
    }

    /**
     * Reads only the first row and returns null when there is none. Throws IllegalStateException
     * when entity_type is NULL or matches no ContentType name.
     */
    @Override
    public final MimeTypeEntity call() throws Exception {
        MimeTypeEntity _result = null;
        Cursor _cursor = DBUtil.query(this.outer.database, this.query, false);
        try {
            // Each lookup throws if the result lacks that column name, even when the result has no
            // rows.
            int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
            int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            if (_cursor.moveToFirst()) {
                String _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                String _tmp = _cursor.isNull(_cursorIndexOfEntityType) ? null : _cursor.getString(_cursorIndexOfEntityType);
                // Map the stored name back to its enum constant
                ContentType _tmpEntityType = null;
                if (_tmp != null) {
                    // Linear, exact and case-sensitive comparison with each constant's name, so a
                    // stored value that differs only in case from a name matches nothing and
                    // reaches the exception below.
                    for (ContentType entityType : ContentType.values()) {
                        if (entityType.name().equals(_tmp)) {
                            _tmpEntityType = entityType;
                            break;
                        }
                    }
                }
                if (_tmpEntityType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.MimeTypeEntityType', but it was NULL.");
                }
                _result = new MimeTypeEntity(_tmpEntityId, _tmpEntityType, _cursor.getString(_cursorIndexOfMimeType));
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query to Room's shared pool, so this callable must not be called again.
            this.query.release();
        }
    }
}
