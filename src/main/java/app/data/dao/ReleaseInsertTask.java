/*
 * Inserts a list of releases through the DAO's recentReleaseInserter inside one transaction and
 * returns Unit to a coroutine caller.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;
public final class ReleaseInsertTask implements Callable
{
    public final ReleaseDao repository;
    public final List releases;

    public ReleaseInsertTask(ReleaseDao recentItemDaoDeps, ArrayList arraylist)
    {
        this.repository = recentItemDaoDeps;
        releases = arraylist;
    }

    @Override
    public final Object call()
        throws Exception
    {
        RoomDatabase roomdatabase = repository.database;
        roomdatabase.beginTransaction();
        try
        {
            repository.recentReleaseInserter.insert(releases);
            // Marking success before endTransaction commits the whole batch. If insert throws,
            // this step is skipped and endTransaction rolls back every row, so no partial list is
            // saved.
            roomdatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally
        {
            roomdatabase.endTransaction();
        }
    }
}
