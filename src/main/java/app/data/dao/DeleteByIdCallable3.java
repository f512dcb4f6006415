/*
 * Deletes the rows matching one string key using the owning DAO's shared delete statement. The
 * delete runs inside a transaction and the method returns Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteByIdCallable3 implements Callable {
    public final String key;
    public final ReleaseGroupDaoImpl owner;

    public DeleteByIdCallable3(ReleaseGroupDaoImpl releaseDaoImpl, String str) {
        this.owner = releaseDaoImpl;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        final ReleaseGroupDaoImpl releaseDaoImpl = this.owner;
        SupportSQLiteStatement statementA = releaseDaoImpl.deleteReleaseGroupReleaseQuery.acquire();
        // The key fills the statement's only placeholder, index 1, before the transaction begins.
        statementA.bindString(1, this.key);
        try {
            releaseDaoImpl.database.beginTransaction();
            try {
                statementA.executeUpdateDelete();
                releaseDaoImpl.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                releaseDaoImpl.database.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared slot even if the delete or the
            // transaction throws, so the next acquire can reuse it.
            releaseDaoImpl.deleteReleaseGroupReleaseQuery.release(statementA);
        }
    }
}
