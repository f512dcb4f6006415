/*
 * Inserts a list through the banner DAO's insertNorleRelBannerAdapter in one transaction and
 * returns Unit. If any element fails, the exception skips setTransactionSuccessful and every row
 * from the same call is rolled back.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReleaseListCallable5 implements Callable {
    public final BannerDaoImpl dao;
    public final List releaseList;

    public ReleaseListCallable5(BannerDaoImpl dao, ArrayList releaseList) {
        this.dao = dao;
        this.releaseList = releaseList;
    }

    @Override
    public final Object call() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.insertNorleRelBannerAdapter.insert(releaseList);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
