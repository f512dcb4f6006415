/*
 * Renames one actor through ActorDaoImpl's shared update statement. call binds the name at 1, the
 * sort name at 2 and the actor id at 3, runs the update inside a transaction and releases the
 * statement in every case. The row count is discarded, and the call returns Unit however many rows
 * changed.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets name and sort_name of one actor through the shared update statement of ActorDaoImpl, inside a transaction. A null sort name is stored as NULL.
 */
public final class UpdateActorNameCallable implements Callable<Unit> {
    public final ActorDaoImpl dao;
    public final String name;
    public final String sortName;
    public final String actorId;

    public UpdateActorNameCallable(ActorDaoImpl dao, String name, String sortName, String actorId) {
        this.dao = dao;
        this.name = name;
        this.sortName = sortName;
        this.actorId = actorId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement sharedStatement = this.dao.updateActorNameQuery;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, this.name);
        // The sort name is the only value that may be null and binds SQL NULL. A null name or
        // actor id would make bindString throw before the transaction starts.
        if (this.sortName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, this.sortName);
        }
        statement.bindString(3, this.actorId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}
