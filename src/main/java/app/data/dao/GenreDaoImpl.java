package app.data.dao;

import app.data.ReleaseGenreEntity;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenreDaoImpl implements UserFeatureDao2 {
    public final x1.x_2 database;
    public final GenreInsertionAdapter insertionAdapter;

    public GenreDaoImpl(x1.x_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new GenreInsertionAdapter(roomDatabase, 1);
    }

    /**
     * The bound value is matched against release_genre.release_id, so it is a release id whatever
     * the method name says.
     */
    @Override
    public ug.z0_2 observeByUserId(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT *\n        FROM release_genre\n        WHERE release_genre.release_id = ?\n        ");
        query.l(1, releaseId);
        // Lists release_genre, the table the query reads.
        String[] strArr = {"release_genre"};
        return x1.f_2.a(this.database, strArr, new GenreListLoader(this, query));
    }

    @Override
    public Object insertFeatures(final List<ReleaseGenreEntity> list, zf.d_2<? super uf.x_2> continuation) {
        Callable obj = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                GenreDaoImpl genreDaoImpl = GenreDaoImpl.this;
                x1.x_2 roomDatabase = genreDaoImpl.database;
                roomDatabase.c();
                try {
                    genreDaoImpl.insertionAdapter.f(list);
                    roomDatabase.p();
                    return uf.x_2.a;
                } finally {
                    roomDatabase.k();
                }
            }
        };
        return x1.f_2.c(this.database, obj, continuation);
    }
}
