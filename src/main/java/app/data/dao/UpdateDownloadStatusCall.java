/*
 * Moves one user's downloads from any of several statuses to a new status. It builds an UPDATE
 * whose IN list has one placeholder per source status, binds the target name, the user id and the
 * source names, and runs the update in a transaction.
 */
package app.data.dao;

import app.model.DownloadStatus2;
import converters.Converters;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateDownloadStatusCall implements Callable<Unit> {
    public final DownloadDao dao;
    public final DownloadStatus2[] from;
    public final DownloadStatus2 to;
    public final String userId;

    public UpdateDownloadStatusCall(DownloadDao dao, DownloadStatus2[] from, DownloadStatus2 to, String userId) {
        this.dao = dao;
        this.from = from;
        this.to = to;
        this.userId = userId;
    }

    @Override
    public Unit call() throws Exception {
        StringBuilder builder = new StringBuilder("\n        UPDATE download\n        SET status = ?\n        WHERE user_id = ? AND status in (");
        // For example, from = {A, B} gives status in (?,?), with the target at index 1, the user
        // id at 2, and A and B at 3 and 4; an empty array gives an empty list and binds only the
        // first two.
        StringUtil.appendPlaceholders(builder, this.from.length);
        String sql = builder.append(")").append("\n").append("        ").toString();
        // The statement is compiled anew on each call because its placeholder count depends on the
        // array length.
        SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);
        this.dao.converters.getClass();
        String toName = Converters.nameOrNullV(this.to);
        if (toName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, toName);
        }
        statement.bindString(2, this.userId);
        int i = 3;
        for (DownloadStatus2 status : this.from) {
            String statusName = Converters.nameOrNullV(status);
            // A status converted to null binds NULL, which under SQL rules never equals a stored
            // status.
            if (statusName == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, statusName);
            }
            i++;
        }
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
