/*
 * Room dao for the search_query table. It exposes the queries of one user as a Flow and runs
 * inserts through CoroutinesRoom.execute.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.SearchQueryEntity;
import kotlinx.coroutines.flow.Flow;
public final class SearchReferenceDao implements SearchQueryDao {
    public final RoomDatabase database;
    public final SearchQueryInsertAdapter insertAdapter;

    public SearchReferenceDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SearchQueryInsertAdapter(roomDatabase, 1);
    }

    @Override
    public final Flow observeSearchQueries(String str) {
        // Rows come highest reference_id first. The flow re-runs whenever search_query is written,
        // because that table is passed as the one to observe.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT search_query.*\n        FROM search_query\n        WHERE search_query.user_id = ?\n        ORDER BY search_query.reference_id DESC\n        ", 1);
        acquire.bindString(1, str);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"search_query"}, new SearchReferenceQueryCallable(this, acquire));
    }

    @Override
    public final Object insertSearchQuery(SearchQueryEntity searchQueryEntity, Continuation continuation) {
        // The entity is handed to SearchReferenceDeleteCallable, which runs inside a transaction
        // because the second argument is true.
        return CoroutinesRoom.execute(this.database, true, new SearchReferenceDeleteCallable(this, searchQueryEntity), continuation);
    }
}
