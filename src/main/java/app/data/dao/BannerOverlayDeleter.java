package app.data.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes the banner_overlay rows whose banner_id is in ids, all in one statement. Every element
 * of ids must be a String.
 */
public final class BannerOverlayDeleter implements Callable<uf.x_2> {
    public final BannerOverlayDao2 database;
    public final List ids;

    public BannerOverlayDeleter(BannerOverlayDao2 bannerOverlayDao2, ArrayList arrayList) {
        this.database = bannerOverlayDao2;
        this.ids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        StringBuilder newStringBuilder = a6.e0_2.a("DELETE FROM banner_overlay WHERE banner_id IN (");
        List list = this.ids;
        z1.c_2.a(newStringBuilder, list.size());
        newStringBuilder.append(")");
        String sb2 = newStringBuilder.toString();
        BannerOverlayDao2 bannerOverlayDao2 = this.database;
        b2.f_2 compileStatement = bannerOverlayDao2.database.d(sb2);
        Iterator it = list.iterator();
        // Bind indexes start at 1 and follow list order. For example, ids ["a","b"] bind "a" at 1
        // and "b" at 2.
        int i10 = 1;
        while (it.hasNext()) {
            // A non-String element throws ClassCastException here, before c() is called, so
            // nothing is run.
            compileStatement.l(i10, (String) it.next());
            i10++;
        }
        x1.x_2 roomDatabase = bannerOverlayDao2.database;
        roomDatabase.c();
        try {
            compileStatement.n();
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            // k() runs on every exit. p() is skipped if n() throws.
            roomDatabase.k();
        }
    }
}
