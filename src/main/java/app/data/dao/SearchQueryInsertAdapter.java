/*
 * Supplies the insert SQL for the search_query table and binds one SearchQueryEntity to its three
 * placeholders.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.SearchQueryEntity;

public final class SearchQueryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif stores a reference id of 0 as NULL; any other value, e.g. 7, is used as given. OR
        // REPLACE overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `search_query` (`reference_id`,`query`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public SearchQueryInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        SearchQueryEntity searchQueryEntity = (SearchQueryEntity) obj;
        sqliteStatement.bindLong(1, searchQueryEntity.getReferenceId());
        // query and user id are bound with bindString and no null check, so both must be non-null.
        sqliteStatement.bindString(2, searchQueryEntity.getQuery());
        sqliteStatement.bindString(3, searchQueryEntity.getUserId());
    }
}
