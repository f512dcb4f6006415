/*
 * Inserts a list of release alternate rows through ReleaseAlternateDao_Impl's insertion adapter
 * inside one database transaction, and returns Unit so the DAO can run it as a suspending write.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class AlternateDeleter implements Callable<Unit> {
    public final ReleaseAlternateDao_Impl database;
    public final List items;

    public AlternateDeleter(ReleaseAlternateDao_Impl releaseAlternateDao_Impl, List list) {
        this.database = releaseAlternateDao_Impl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        ReleaseAlternateDao_Impl releaseAlternateDao_Impl = this.database;
        RoomDatabase roomDatabase = releaseAlternateDao_Impl.database;
        roomDatabase.beginTransaction();
        try {
            // setTransactionSuccessful runs only after insert returns, so an exception on any item
            // makes endTransaction roll back every row of the batch.
            releaseAlternateDao_Impl.insertionAdapter.insert(this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
