/*
 * Executes the DAO's shared delete statement with one bound string inside a transaction and
 * returns Unit, discarding the affected row count.
 */
package app.data.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs deleteNorleRelBannerQuery with $userId bound to its first placeholder.
 */
public final class DeleteCommentCall implements Callable {
    public final BannerDaoImpl this$0;
    public final String $userId;

    public DeleteCommentCall(BannerDaoImpl bannerDaoImpl, String str) {
        this.this$0 = bannerDaoImpl;
        this.$userId = str;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement statementHolder = this.this$0.deleteNorleRelBannerQuery;
        RoomDatabase roomDatabase = this.this$0.database;
        SupportSQLiteStatement statement = statementHolder.acquire();
        // Binding happens right after acquire and before the transaction starts; the outer finally
        // then hands the statement back to its holder even if execution or the transaction fails,
        // so it can be reused.
        statement.bindString(1, this.$userId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                Unit unit = Unit.INSTANCE;
                return unit;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statementHolder.release(statement);
        }
    }
}
