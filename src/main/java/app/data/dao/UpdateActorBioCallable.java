/*
 * Writes an actor's name and bio texts through ActorDaoImpl. The constructor captures the values,
 * and call binds them to the DAO's shared update statement in placeholder order (name, summary,
 * content, actor id), executes it inside a transaction and releases the statement. The row count
 * that executeUpdateDelete returns is discarded, so the caller cannot tell how many rows changed.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets name and both bio texts of one actor through the shared update statement of ActorDaoImpl, inside a transaction. A null bio text is stored as NULL.
 */
public final class UpdateActorBioCallable implements Callable<Unit> {
    public final ActorDaoImpl dao;
    public final String name;
    public final String bioSummary;
    public final String bioContent;
    public final String actorId;

    public UpdateActorBioCallable(ActorDaoImpl dao, String name, String bioSummary, String bioContent, String actorId) {
        this.dao = dao;
        this.name = name;
        this.bioSummary = bioSummary;
        this.bioContent = bioContent;
        this.actorId = actorId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement sharedStatement = this.dao.updateActorBioQuery;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Name and actor id go through bindString, which does not accept null, so only the two bio
        // texts may be null.
        statement.bindString(1, this.name);
        // Each bio text chooses bindNull or bindString on its own. For example, a null summary
        // with a non-null content binds NULL at placeholder 2 and the content text at placeholder
        // 3.
        if (this.bioSummary == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, this.bioSummary);
        }
        if (this.bioContent == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, this.bioContent);
        }
        statement.bindString(4, this.actorId);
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
