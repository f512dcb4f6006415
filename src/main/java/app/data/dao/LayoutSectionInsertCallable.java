/*
 * Inserts a list of layout section entities through the dao's insert adapter inside one
 * transaction and returns Unit. The rows commit together, or an exception rolls all of them back.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class LayoutSectionInsertCallable implements Callable {
    public final ReleaseCacheDao dao;
    public final List entities;

    public LayoutSectionInsertCallable(ReleaseCacheDao releaseCacheDao, List list) {
        this.dao = releaseCacheDao;
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseCacheDao releaseCacheDao = this.dao;
        RoomDatabase roomDatabase = releaseCacheDao.database;
        roomDatabase.beginTransaction();
        try {
            releaseCacheDao.insertAdapter.insert(this.entities);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
