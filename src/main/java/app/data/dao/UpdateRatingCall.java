/*
 * Runs MediaProgressDaoImpl's shared update statement with five bound values inside a transaction
 * and returns the number of rows changed as an Integer. The statement is acquired from its holder,
 * bound, executed, and then handed back in every case.
 */
package app.data.dao;

import converters.Converters;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateRatingCall implements Callable {
    public final MediaProgressDaoImpl this$0;
    public final String $userId;
    public final Float $rating;
    public final OffsetDateTime $updated;
    public final String $comment;
    public final String $source;

    public UpdateRatingCall(MediaProgressDaoImpl mediaProgressDaoImpl, String str, Float f5, OffsetDateTime offsetDateTime, String str2, String str3) {
        this.this$0 = mediaProgressDaoImpl;
        this.$userId = str;
        this.$rating = f5;
        this.$updated = offsetDateTime;
        this.$comment = str2;
        this.$source = str3;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement statementHolder = this.this$0.__updateLocalSelectorStatement;
        RoomDatabase roomDatabase = this.this$0.__db;
        SupportSQLiteStatement statement = statementHolder.acquire();
        String str = this.$userId;
        // userId, rating and the formatted timestamp may be null and are then bound as SQL NULL;
        // comment and source at placeholders 4 and 5 are bound without a check.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Float f5 = this.$rating;
        if (f5 == null) {
            statement.bindNull(2);
        } else {
            // bindDouble widens the float: 4.5f binds as exactly 4.5, while 0.1f binds as
            // 0.10000000149011612.
            statement.bindDouble(2, f5.floatValue());
        }
        // The OffsetDateTime is turned into text before binding; a null result binds NULL.
        String formatOffsetDateTime = Converters.formatOffsetDateTime(this.$updated);
        if (formatOffsetDateTime == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, formatOffsetDateTime);
        }
        statement.bindString(4, this.$comment);
        statement.bindString(5, this.$source);
        try {
            roomDatabase.beginTransaction();
            try {
                // The row count is boxed and returned only after the transaction is marked
                // successful.
                Integer valueOf = statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return valueOf;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statementHolder.release(statement);
        }
    }
}
