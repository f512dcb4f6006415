/*
 * Clears a user's release-group rows for ReleaseGroupDaoImpl. It borrows the DAO's shared delete
 * statement, binds the user id, runs the delete in a transaction and hands the statement back; the
 * result is always Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs DeleteUserReleaseGroupsByUserQuery: removes every user_release_group row of the user bound
 * at placeholder 1, inside one transaction.
 */
public final class NullableUpdateCallable implements Callable {
    public final ReleaseGroupDaoImpl owner;
    public final String userId;

    public NullableUpdateCallable(ReleaseGroupDaoImpl owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public Object call() throws Exception {
        // The statement is acquired from the owner on every call, and the outer finally returns it
        // even when the delete or the commit fails.
        SupportSQLiteStatement statement = owner.deleteUserReleaseGroupsQuery.acquire();
        statement.bindString(1, this.userId);
        try {
            owner.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                owner.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                owner.database.endTransaction();
            }
        } finally {
            owner.deleteUserReleaseGroupsQuery.release(statement);
        }
    }
}
