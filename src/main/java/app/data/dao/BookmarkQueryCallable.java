/*
 * Runs a bookmark query and turns each result row into a BookmarkEntity, returning them as a list
 * in cursor order. Column positions are looked up by name once before the loop, so the query may
 * return the columns in any order but must include all nine. Nullable columns are checked with
 * isNull before reading, so an absent value becomes a Java null rather than a number or text. The
 * added timestamp is read as text and converted to an OffsetDateTime by Converters. The statement
 * is released only on finalization, so the callable can run more than once.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.BookmarkEntity;
import converters.Converters;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkQueryCallable implements Callable<List<BookmarkEntity>> {
    public final BookmarkDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public BookmarkQueryCallable(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<BookmarkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // getColumnIndexOrThrow fails at once if any of these columns is missing from the
            // result, instead of letting a later read go to a wrong position.
            final int _cursorIndexOfGId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "position_type");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfReaderPositionSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "reader_position_selector");
            final int _cursorIndexOfReaderPositionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "reader_position_ratio");
            // The list is sized from the row count so it does not have to grow. An empty result
            // gives an empty list, not null.
            final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkEntity _item_1;
                // The id, entity type and entity id columns are read without an isNull check,
                // unlike the columns that follow.
                final String gId = _cursor.getString(_cursorIndexOfGId);
                final String entityType = _cursor.getString(_cursorIndexOfEntityType);
                final String entityId = _cursor.getString(_cursorIndexOfEntityId);
                final String note;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    note = null;
                } else {
                    note = _cursor.getString(_cursorIndexOfNote);
                }
                final String _tmpAdded;
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _tmpAdded = null;
                } else {
                    _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
                }
                // The stored text, or null, goes straight to the converter, so how a missing
                // timestamp is represented is left to Converters.
                final OffsetDateTime _converted_added = Converters.parseOffsetDateTime(_tmpAdded);
                final String positionType;
                if (_cursor.isNull(_cursorIndexOfPositionType)) {
                    positionType = null;
                } else {
                    positionType = _cursor.getString(_cursorIndexOfPositionType);
                }
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    // The boxed Integer lets a NULL position stay distinct from a stored 0.
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                final String readerPositionSelector = _cursor.isNull(_cursorIndexOfReaderPositionSelector) ? null : _cursor.getString(_cursorIndexOfReaderPositionSelector);
                final Float readerPositionRatio;
                if (_cursor.isNull(_cursorIndexOfReaderPositionRatio)) {
                    readerPositionRatio = null;
                } else {
                    readerPositionRatio = _cursor.getFloat(_cursorIndexOfReaderPositionRatio);
                }
                // The arguments are positional, so their order must match the BookmarkEntity
                // constructor exactly.
                _item_1 = new BookmarkEntity(gId, entityType, entityId, note, _converted_added, positionType, _tmpPosition, readerPositionSelector, readerPositionRatio);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The statement is released on finalization rather than after each call, so the bound
        // statement stays usable for repeated runs.
        statement.release();
    }
}
