/*
 * Inserts a whole list through the dao's insertReleaseActorAdapter inside one transaction and
 * returns Unit. Either every row of the list is committed together, or an exception rolls all of
 * them back.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertListCallable3 implements Callable {
    public final ActorDaoImpl dao;
    public final List entities;

    public InsertListCallable3(ActorDaoImpl actorDaoImpl, List list) {
        this.dao = actorDaoImpl;
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        ActorDaoImpl actorDaoImpl = this.dao;
        RoomDatabase roomDatabase = actorDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            actorDaoImpl.insertReleaseActorAdapter.insert(this.entities);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
