/*
 * Deletes the rows matching one id with the owner's shared finished-release delete statement,
 * inside a transaction, and returns Unit so Kotlin callers get a plain result.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByIdCall2 implements Callable<Unit> {
    public final String id;
    public final ReleaseDao owner;

    public DeleteByIdCall2(final ReleaseDao owner, final String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Unit call() throws Exception {
        SharedSQLiteStatement adapter = this.owner.finishedReleaseDeleter;

        RoomDatabase db = this.owner.database;
        // The acquired statement is paired with the release in the outer finally block, so it goes
        // back to the owner even when the transaction throws.
        SupportSQLiteStatement stmt = adapter.acquire();

        stmt.bindString(1, id);

        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // If the transaction is not marked successful, endTransaction rolls the delete
                // back.
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            adapter.release(stmt);
        }
    }


}
