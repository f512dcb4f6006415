/*
 * Reads at most one bookmark row from a prepared Room query into a BookmarkEntity, or returns null
 * when the query has no rows. Columns are found by name, so their order in the query does not
 * matter, but each named column must be present. The added timestamp is parsed from text by
 * Converters. The cursor and the query are both released after the single run, so an instance
 * serves one call.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.BookmarkEntity;
import converters.Converters;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BookmarkQuery implements Callable<BookmarkEntity> {
    public final RoomSQLiteQuery sql;
    public final BookmarkDaoImpl dao;

    public BookmarkQuery(BookmarkDaoImpl dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public BookmarkEntity call() throws Exception {
        BookmarkEntity bookmarkEntity;
        Cursor cursor = DBUtil.query(this.dao.database, this.sql, false);
        try {
            // getColumnIndexOrThrow fails at once if a column is absent, before any row is read.
            int bookmarkIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int addedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            int positionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_type");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int readerSelectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reader_position_selector");
            int readerRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reader_position_ratio");
            // Only the first row is used; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String bookmarkId = cursor.getString(bookmarkIdIndex);
                String entityType = cursor.getString(entityTypeIndex);
                String entityId = cursor.getString(entityIdIndex);
                // Optional columns are checked with isNull first, and position and ratio are
                // boxed, so a NULL position or ratio becomes null instead of 0.
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                String added = cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex);
                this.dao.converters.getClass();
                bookmarkEntity = new BookmarkEntity(bookmarkId, entityType, entityId, note, Converters.parseOffsetDateTime(added), cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(readerSelectorIndex) ? null : cursor.getString(readerSelectorIndex), cursor.isNull(readerRatioIndex) ? null : Float.valueOf(cursor.getFloat(readerRatioIndex)));
            } else {
                bookmarkEntity = null;
            }
            return bookmarkEntity;
        } finally {
            cursor.close();
            this.sql.release();
        }
    }
}
