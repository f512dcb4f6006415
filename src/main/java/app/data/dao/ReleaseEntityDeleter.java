/*
 * Inserts the given list through ReleaseDao's actorTopReleaseInserter inside one transaction, and
 * returns Unit for a suspending caller.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ReleaseEntityDeleter implements Callable<Unit> {
    public final ReleaseDao database;
    public final List items;

    public ReleaseEntityDeleter(ReleaseDao releaseDao, ArrayList arrayList) {
        this.database = releaseDao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        ReleaseDao releaseDao = this.database;
        RoomDatabase roomDatabase = releaseDao.database;
        roomDatabase.beginTransaction();
        try {
            // The success mark is set only after the whole list is inserted. An exception on any
            // element lets endTransaction roll back every row written so far.
            releaseDao.actorTopReleaseInserter.insert(this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
