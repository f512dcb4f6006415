package app.data.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Removes the whole finished list of one user; no match deletes nothing.
 * Built with a release list, it is the callable that
 * deletes the finished_release rows for the given release ids, limited to one user_id.
 */
public final class FinishedReleaseDeleter extends SharedSQLiteStatement implements Callable<Unit> {
    public final ReleaseDao database;
    public final List ids;
    public final String userId;

    @Override
    public final String createQuery() {
        return "DELETE FROM finished_release WHERE finished_release.user_id = ?";
    }

    public FinishedReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
        this.database = null;
        this.ids = null;
        this.userId = null;
    }

    public FinishedReleaseDeleter(ReleaseDao releaseDao, List list, String str) {
        super(releaseDao.database);
        this.database = releaseDao;
        this.ids = list;
        this.userId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        StringBuilder newStringBuilder = new StringBuilder("DELETE FROM finished_release WHERE release_id IN (");
        List list = this.ids;
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(") AND user_id = ");
        newStringBuilder.append("?");
        String sb2 = newStringBuilder.toString();
        ReleaseDao releaseDao = this.database;
        SupportSQLiteStatement compileStatement = releaseDao.database.compileStatement(sb2);
        Iterator it = list.iterator();
        // Ids bind from index 1 in list order.
        int i10 = 1;
        while (it.hasNext()) {
            compileStatement.bindString(i10, (String) it.next());
            i10++;
        }
        // userId goes one past the last id. For example, three ids take 1 to 3 and userId takes 4.
        // With an empty list it takes index 1.
        compileStatement.bindString(list.size() + 1, this.userId);
        RoomDatabase roomDatabase = releaseDao.database;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction() runs on every exit. setTransactionSuccessful() runs only after
            // executeUpdateDelete() succeeds.
            roomDatabase.endTransaction();
        }
    }
}
