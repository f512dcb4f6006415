package app.data.dao;

import android.database.Cursor;

import app.data.BookmarkEntity;
import app.util2.CommonUtils;

import java.util.concurrent.Callable;

/**
 * Reads at most one bookmark. Only the first row is mapped, and null is returned when there are no
 * rows.
 */
public final class BookmarkQuery implements Callable<BookmarkEntity> {
    public final x1.b0_2 sql;
    public final BookmarkDaoImpl dao;

    public BookmarkQuery(BookmarkDaoImpl dao, x1.b0_2 sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public BookmarkEntity call() throws Exception {
        BookmarkEntity bookmarkEntity;
        Cursor cursor = z1.b_2.b(this.dao.__db, this.sql, false);
        try {
            // Indices are looked up by column name, so the SELECT may list its columns in any
            // order.
            int bookmarkIdIndex = z1.a_2.b(cursor, "bookmark_id");
            int entityTypeIndex = z1.a_2.b(cursor, "entity_type");
            int entityIdIndex = z1.a_2.b(cursor, "entity_id");
            int noteIndex = z1.a_2.b(cursor, "note");
            int addedIndex = z1.a_2.b(cursor, "added");
            int positionTypeIndex = z1.a_2.b(cursor, "position_type");
            int positionIndex = z1.a_2.b(cursor, "position");
            int readerSelectorIndex = z1.a_2.b(cursor, "reader_position_selector");
            int readerRatioIndex = z1.a_2.b(cursor, "reader_position_ratio");
            if (cursor.moveToFirst()) {
                String bookmarkId = cursor.getString(bookmarkIdIndex);
                String entityType = cursor.getString(entityTypeIndex);
                String entityId = cursor.getString(entityIdIndex);
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                String added = cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex);
                // Dereferences the converters, so a null instance fails here; the parse itself is
                // a static call.
                this.dao.__converters.getClass();
                // Position is a boxed Integer and ratio a boxed Float, so a NULL column stays null
                // instead of becoming 0.
                bookmarkEntity = new BookmarkEntity(bookmarkId, entityType, entityId, note, CommonUtils.parseOffsetDateTime(added), cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(readerSelectorIndex) ? null : cursor.getString(readerSelectorIndex), cursor.isNull(readerRatioIndex) ? null : Float.valueOf(cursor.getFloat(readerRatioIndex)));
            } else {
                bookmarkEntity = null;
            }
            return bookmarkEntity;
        } finally {
            cursor.close();
            // Runs after close in finally, whether or not mapping throws.
            this.sql.s();
        }
    }
}
