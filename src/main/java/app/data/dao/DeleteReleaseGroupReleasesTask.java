/*
 * Removes a chosen set of releases from one release group in the release_group_release table. The
 * SQL is built on every call because the IN list needs one placeholder per release id. The group
 * id and the ids are then bound, and the delete runs in a transaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteReleaseGroupReleasesTask implements Callable<Unit> {

    public DeleteReleaseGroupReleasesTask(final ReleaseGroupDaoImpl releaseDaoImpl, List<String> list, String string) {
        this.dao = releaseDaoImpl;
        this.releaseIds = list;
        this.groupId = string;
    }

    public final String groupId;
    public final List<String> releaseIds;

    public final ReleaseGroupDaoImpl dao;

    @Override
    public Unit call() throws Exception {
        final StringBuilder stringBuilder = new StringBuilder("\n        DELETE FROM release_group_release \n        WHERE release_group_release.release_group_id = ? \n            AND release_group_release.release_id IN (");
        final int listSize = this.releaseIds.size();
        // Adds one comma-separated ? per id, so three ids make the clause IN (?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, listSize);
        stringBuilder.append(")");
        stringBuilder.append("\n");
        stringBuilder.append("        ");
        final String _sql = stringBuilder.toString();
        final SupportSQLiteStatement _stmt = dao.database.compileStatement(_sql);
        _stmt.bindString(1, this.groupId);
        // Index 1 holds the group id, so the ids take indexes 2 onward; the third id, for example,
        // goes to index 4.
        int _argIndex_1 = 2;
        for (final String _item : this.releaseIds) {
            _stmt.bindString(_argIndex_1, _item);
            _argIndex_1++;
        }
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
