package app.data.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes the finished_release rows for the given release ids, limited to one user_id.
 */
public final class FinishedReleaseDeleter implements Callable<uf.x_2> {
    public final ReleaseDao database;
    public final List ids;
    public final String userId;

    public FinishedReleaseDeleter(ReleaseDao releaseDao, List list, String str) {
        this.database = releaseDao;
        this.ids = list;
        this.userId = str;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        StringBuilder newStringBuilder = a6.e0_2.a("DELETE FROM finished_release WHERE release_id IN (");
        List list = this.ids;
        z1.c_2.a(newStringBuilder, list.size());
        newStringBuilder.append(") AND user_id = ");
        newStringBuilder.append("?");
        String sb2 = newStringBuilder.toString();
        ReleaseDao releaseDao = this.database;
        b2.f_2 compileStatement = releaseDao.database.d(sb2);
        Iterator it = list.iterator();
        // Ids bind from index 1 in list order.
        int i10 = 1;
        while (it.hasNext()) {
            compileStatement.l(i10, (String) it.next());
            i10++;
        }
        // userId goes one past the last id. For example, three ids take 1 to 3 and userId takes 4.
        // With an empty list it takes index 1.
        compileStatement.l(list.size() + 1, this.userId);
        x1.x_2 roomDatabase = releaseDao.database;
        roomDatabase.c();
        try {
            compileStatement.n();
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            // k() runs on every exit. p() runs only after n() succeeds.
            roomDatabase.k();
        }
    }
}
