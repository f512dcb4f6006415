package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import uf.Unit;
import x1.RoomDatabase;

public final class ReleaseInsertTask implements Callable
{
    public final ReleaseDaoDeps repository;
    public final List releases;

    public ReleaseInsertTask(ReleaseDaoDeps recentItemDaoDeps, ArrayList arraylist)
    {
        this.repository = recentItemDaoDeps;
        releases = arraylist;
    }

    @Override
    public final Object call()
        throws Exception
    {
        RoomDatabase roomdatabase = repository.database;
        // p() is reached only when f() returns normally, and k() runs in finally either way.
        roomdatabase.c();
        try
        {
            repository.recentReleaseInserter.f(releases);
            roomdatabase.p();
            return Unit.a;
        }
        finally
        {
            roomdatabase.k();
        }
    }
}
