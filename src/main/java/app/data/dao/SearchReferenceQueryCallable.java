/*
 * Runs a search-query statement and maps each row to a SearchQueryEntity made of the reference id,
 * the query text and the user id, returning them in cursor order. Column positions are resolved by
 * name once before iterating, so the query must return all three columns but may return them in
 * any order. The statement is released on finalization rather than after a run, so call can be
 * repeated.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.SearchQueryEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchReferenceQueryCallable implements Callable<List<SearchQueryEntity>> {
    public final SearchReferenceDao dao;
    public final RoomSQLiteQuery statement;

    public SearchReferenceQueryCallable(final SearchReferenceDao dao,
            final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<SearchQueryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, statement, false);
        try {
            // Each lookup throws if its column is absent from the result set.
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
            final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");

            // The list is presized to the row count, and a result with no rows gives an empty
            // list.
            final List<SearchQueryEntity> _result =
                    new ArrayList<SearchQueryEntity>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final SearchQueryEntity _item_1;
                // reference_id is read as a long, which matches the long first argument of
                // SearchQueryEntity.
                final long referenceId = _cursor.getLong(_cursorIndexOfReferenceId);
                final String query = _cursor.getString(_cursorIndexOfQuery);
                final String userId;
                userId = _cursor.getString(_cursorIndexOfUserId);
                // The constructor order (referenceId, query, userId) differs from the column
                // order, so keep the arguments matched by name.
                _item_1 = new SearchQueryEntity(referenceId, query, userId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The statement is released only when this callable is finalized, since each call reuses
        // the same bound statement.
        statement.release();
    }
}
