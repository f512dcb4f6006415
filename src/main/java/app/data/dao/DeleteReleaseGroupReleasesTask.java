package app.data.dao;

import b2.SupportSQLiteStatement;
import uf.Unit;
import z1.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteReleaseGroupReleasesTask implements Callable<Unit> {

    public DeleteReleaseGroupReleasesTask(final ReleaseDaoImpl releaseDaoImpl, List<String> list, String string) {
        this.dao = releaseDaoImpl;
        this.releaseIds = list;
        this.groupId = string;
    }

    public final String groupId;
    public final List<String> releaseIds;

    public final ReleaseDaoImpl dao;

    @Override
    public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the length of the IN list follows
        // releaseIds.size(). StringUtil.a receives that size for the placeholders.
        final StringBuilder stringBuilder = a6.e0_2.a("\n        DELETE FROM release_group_release \n        WHERE release_group_release.release_group_id = ? \n            AND release_group_release.release_id IN (");
        final int listSize = this.releaseIds.size();
        StringUtil.a(stringBuilder, listSize);
        stringBuilder.append(")");
        stringBuilder.append("\n");
        stringBuilder.append("        ");
        final String _sql = stringBuilder.toString();
        final SupportSQLiteStatement _stmt = dao.clearPendingRemovals.d(_sql);
        // The group id takes position 1, so the ids start at 2. For example, three ids bind at 2,
        // 3 and 4, for four arguments in all.
        _stmt.l(1, this.groupId);
        int _argIndex_1 = 2;
        for (final String _item : this.releaseIds) {
            _stmt.l(_argIndex_1, _item);
            _argIndex_1++;
        }
        // The statement is compiled before c() is called. k() runs in the finally whether or not
        // n() throws.
        dao.clearPendingRemovals.c();
        try {
            _stmt.n();
            dao.clearPendingRemovals.p();
            return Unit.a;
        } finally {
            dao.clearPendingRemovals.k();
        }
    }
}
