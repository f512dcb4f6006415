package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uf.Unit;

public final class ReleaseListCallable5 implements Callable {
    public final BannerDaoImpl dao;
    public final List releaseList;

    public ReleaseListCallable5(BannerDaoImpl dao, ArrayList releaseList) {
        this.dao = dao;
        this.releaseList = releaseList;
    }

    @Override
    public final Object call() throws Exception {
        dao.database.c();
        try {
            // The whole list goes through one f call between c and k. If f throws, p is skipped
            // for every item.
            dao.insertNorleRelBannerAdapter.f(releaseList);
            dao.database.p();
            return Unit.a;
        } finally {
            dao.database.k();
        }
    }
}
