package app.data.dao;

import app.data.PriceEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class PriceDaoImpl implements PriceDao {
    public final x1.x_2 __db;
    public final PriceInsertAdapter __insertionAdapterOfPriceEntity;

    public PriceDaoImpl(x1.x_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPriceEntity = new PriceInsertAdapter(__db, 1);
    }

    @Override
    public Object replaceFavorites(List<PriceEntity> prices, zf.d_2<? super uf.x_2> continuation) {
        Callable<uf.x_2> insertCall = new Callable<uf.x_2>() {
            @Override
            public uf.x_2 call() throws Exception {
                PriceDaoImpl.this.__db.c();
                try {
                    PriceDaoImpl.this.__insertionAdapterOfPriceEntity.f(prices);
                    PriceDaoImpl.this.__db.p();
                    return uf.x_2.a;
                } finally {
                    // In finally, so it runs even when the insert throws.
                    PriceDaoImpl.this.__db.k();
                }
            }
        };
        return x1.f_2.c(this.__db, insertCall, continuation);
    }

    @Override
    public ug.z0_2 observeFavoriteReleases(List releaseIds) {
        StringBuilder builder = a6.e0_2.a("\n        SELECT *\n        FROM price\n        WHERE price.release_id IN (");
        int size = releaseIds.size();
        z1.c_2.a(builder, size);
        x1.b0_2 query = x1.b0_2.g(size, builder.append(")").append("\n").append("        ").toString());
        int i = 1;
        // Ids are bound from index 1 in list order; three ids bind at 1, 2 and 3. An empty list
        // binds nothing.
        for (String releaseId : (List<String>) releaseIds) {
            query.l(i, releaseId);
            i++;
        }
        return x1.f_2.a(this.__db, new String[]{"price"}, new PriceFetcher(this, query));
    }

    @Override
    public ug.z0_2 observeByUserId(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT *\n        FROM price\n        WHERE price.release_id = ?\n        ");
        query.l(1, releaseId);
        return x1.f_2.a(this.__db, new String[]{"price"}, new PriceListFetcher(this, query));
    }
}
