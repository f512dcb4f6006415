/*
 * Deletes banner_overlay rows whose banner_id matches any id in the given list. It builds one IN
 * statement with a placeholder per id and runs it within a transaction.
 */
package app.data.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class BannerOverlayDeleter implements Callable<Unit> {
    public final BannerOverlayDao2 database;
    public final List ids;

    public BannerOverlayDeleter(BannerOverlayDao2 bannerOverlayDao2, List arrayList) {
        this.database = bannerOverlayDao2;
        this.ids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        StringBuilder newStringBuilder = new StringBuilder("DELETE FROM banner_overlay WHERE banner_id IN (");
        List list = this.ids;
        // Appends one comma-separated placeholder per list element, so three ids give DELETE FROM
        // banner_overlay WHERE banner_id IN (?,?,?).
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        String sb2 = newStringBuilder.toString();
        BannerOverlayDao2 bannerOverlayDao2 = this.database;
        SupportSQLiteStatement compileStatement = bannerOverlayDao2.__db.compileStatement(sb2);
        Iterator it = list.iterator();
        // SQLite bind indices start at 1, so the first id goes to index 1 and the nth to index n.
        // Each element is cast to String, so a non-String element throws before the transaction
        // opens.
        int i10 = 1;
        while (it.hasNext()) {
            compileStatement.bindString(i10, (String) it.next());
            i10++;
        }
        RoomDatabase roomDatabase = bannerOverlayDao2.__db;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
