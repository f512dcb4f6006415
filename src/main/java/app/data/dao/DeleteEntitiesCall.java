/*
 * Writes a list of entities through the bookmark dao's insertBookmarkAdapter in one transaction,
 * so either every item is stored or, if any insert throws, none is.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteEntitiesCall implements Callable<Unit> {
    public final List releases;
    public final BookmarkDaoImpl dao;

    public DeleteEntitiesCall(BookmarkDaoImpl dao, List releases) {
        this.dao = dao;
        this.releases = releases;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertBookmarkAdapter.insert(this.releases);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
