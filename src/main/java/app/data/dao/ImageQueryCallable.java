/*
 * Runs a prepared image query and maps every cursor row to an ImageEntity, turning the entity_type
 * text into an EntityType through Converters.parseKindByName. The query object belongs to this
 * callable. call() closes only its cursor, and finalize hands the query back to Room, so call()
 * can run again with the same bound arguments.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ImageQueryCallable implements Callable<List<? extends ImageEntity>> {
    public final ImageDaoImpl this$0;

    public final RoomSQLiteQuery $_statement;

    public ImageQueryCallable(ImageDaoImpl this$0, RoomSQLiteQuery $p) {
        this.this$0 = this$0;
        this.$_statement = $p;
    }

    @Override
    public List<? extends ImageEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.this$0.database, this.$_statement, false);
        try {
            // Column positions are looked up by name once before the loop, and a result set
            // missing any of these four columns throws here.
            int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // The list is presized to the row count, and an empty result yields an empty list, not
            // null.
            List<ImageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpEntityId;
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                final EntityType _tmpEntityType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfEntityType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEntityType);
                }
                _tmpEntityType = Converters.parseKindByName(_tmp);
                // A NULL entity_type, or any text the parser returns null for, aborts the whole
                // query with this exception instead of skipping the row.
                if (_tmpEntityType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.add(new ImageEntity(_tmpEntityId, _tmpEntityType, _tmpWidth, _tmpUrl));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.$_statement.release();
    }
}
