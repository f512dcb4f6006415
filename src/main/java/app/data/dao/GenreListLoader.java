/*
 * Maps every row of the genre query into a list of ReleaseGenreEntity. The cursor is closed after
 * each call but the query is kept, so the same loader can run again whenever its Flow re-queries.
 * The query is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseGenreEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GenreListLoader implements Callable {
    public final GenreDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public GenreListLoader(GenreDaoImpl genreDaoImpl, RoomSQLiteQuery query) {
        this.dao = genreDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Column indexes are looked up once by name, and a missing column throws instead of
            // reading the wrong data.
            int release_id = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int genre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            // The list is sized to the row count up front, and no rows yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ReleaseGenreEntity(cursor.getString(release_id), cursor.getString(genre)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
