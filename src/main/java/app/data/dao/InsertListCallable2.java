package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Inserts all given tracks through the insert adapter of TrackDao in one transaction, so a failure
 * on any track rolls back the whole list.
 */
public final class InsertListCallable2 implements Callable<Unit> {
    public final TrackDao dao;
    public final List tracks;

    public InsertListCallable2(TrackDao dao, List tracks) {
        this.dao = dao;
        this.tracks = tracks;
    }

    @Override
    public final Unit call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.tracks);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
