/*
 * Inserts one ActorEntity through the dao's actor insert adapter inside a transaction and returns
 * the row id that executeInsert reports, as a Long. The statement is released right after the
 * insert, still inside the transaction, before the commit is marked.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.ActorEntity;

public final class InsertAndReturnIdCallable implements Callable {
    public final ActorDaoImpl dao;
    public final ActorEntity entity;

    public InsertAndReturnIdCallable(ActorDaoImpl actorDaoImpl, ActorEntity actorEntity) {
        this.dao = actorDaoImpl;
        this.entity = actorEntity;
    }

    @Override
    public final Object call() throws Exception {
        ActorDaoImpl actorDaoImpl = this.dao;
        RoomDatabase roomDatabase = actorDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            ActorInsertAdapter actorInsertAdapter = actorDaoImpl.insertActorAdapter;
            ActorEntity actorEntity = this.entity;
            SupportSQLiteStatement acquire = actorInsertAdapter.acquire();
            // The -1 is only a starting value; if bind or executeInsert throws, the exception
            // skips the return, so the result is always what executeInsert produced.
            long j = -1;
            try {
                actorInsertAdapter.bind(acquire, actorEntity);
                j = acquire.executeInsert();
            } finally {
                actorInsertAdapter.release(acquire);
            }
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(j);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
