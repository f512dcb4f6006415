/*
 * Removes the rows matching one id with the owner's shared favorite-release delete statement,
 * inside a transaction, and returns Unit so Kotlin suspend callers get a plain result.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByIdCall22 implements Callable<Unit> {
    public final String id;
    public final ReleaseDao owner;

    public DeleteByIdCall22(final ReleaseDao owner, final String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Unit call() throws Exception {
        SharedSQLiteStatement favoriteReleaseDeleter = this.owner.favoriteReleaseDeleter;

        RoomDatabase db = this.owner.database;
        SupportSQLiteStatement stmt = favoriteReleaseDeleter.acquire();

        // The id fills the statement's only placeholder, and placeholder indices start at 1.
        stmt.bindString(1, id);

        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // Handing the statement back lets the shared deleter give it out again to later calls.
            favoriteReleaseDeleter.release(stmt);
        }
    }


}
