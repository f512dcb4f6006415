package app.data.dao;

import app.data.SeriesEntity;

import java.util.concurrent.Callable;

public final class SeriesDaoImpl implements SeriesDao {
    public final x1.x_2 __db;
    public final SeriesInsertAdapter __insertionAdapterOfSeriesEntity;

    public SeriesDaoImpl(x1.x_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSeriesEntity = new SeriesInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(SeriesEntity seriesEntity, zf.d_2<? super uf.x_2> continuation) {
        Callable<uf.x_2> insertCall = new Callable<uf.x_2>() {
            @Override
            public uf.x_2 call() throws Exception {
                SeriesDaoImpl.this.__db.c();
                try {
                    SeriesDaoImpl.this.__insertionAdapterOfSeriesEntity.e(seriesEntity);
                    SeriesDaoImpl.this.__db.p();
                    return uf.x_2.a;
                } finally {
                    // In finally, so it runs even when the insert throws.
                    SeriesDaoImpl.this.__db.k();
                }
            }
        };
        return x1.f_2.c(this.__db, insertCall, continuation);
    }

    @Override
    public ug.z0_2 findSeriesByReleaseId(String releaseId) {
        // Inner join with LIMIT 1: a release with no matching series gives no row, and at most one
        // series is returned.
        x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT series.*\n        FROM series\n        INNER JOIN `release` ON series.series_id = `release`.series_id\n        WHERE `release`.release_id = ?\n        LIMIT 1\n        ");
        query.l(1, releaseId);
        // Both tables are listed because the query reads from both.
        return x1.f_2.a(this.__db, new String[]{"series", "release"}, new SeriesLoader(this, query));
    }

    @Override
    public ug.z0_2 findSeriesById(String seriesId) {
        x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT *\n        FROM series\n        WHERE series.series_id = ?\n        ");
        query.l(1, seriesId);
        return x1.f_2.a(this.__db, new String[]{"series"}, new SeriesFetcher(this, query));
    }
}
