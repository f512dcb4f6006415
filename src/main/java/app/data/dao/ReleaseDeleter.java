/*
 * Inserts the given list through ReleaseDao's relatedReleaseInserter inside one transaction, and
 * returns Unit for a suspending caller.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ReleaseDeleter implements Callable<Unit> {
    public final ReleaseDao database;
    public final List items;

    public ReleaseDeleter(ReleaseDao releaseDao, ArrayList arrayList) {
        this.database = releaseDao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        ReleaseDao releaseDao = this.database;
        RoomDatabase roomDatabase = releaseDao.database;
        roomDatabase.beginTransaction();
        try {
            // The whole list goes in one insert call. A failure on any element rolls back all of
            // them when endTransaction runs without the success mark.
            releaseDao.relatedReleaseInserter.insert(this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
