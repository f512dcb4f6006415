package app.data.dao;

import app.data.ReleaseAlternateEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The write paths hand their Callable to x1.f_2.c. The observe path hands its query to x1.f_2.a.
 */
public final class ReleaseAlternateDao_Impl implements ReleaseAlternateDao {
    public final x1.x_2 database;
    public final ReleaseAlternateInsertAdapter insertionAdapter;

    public ReleaseAlternateDao_Impl(x1.x_2 roomDatabase) {
        this.database = roomDatabase;
        // kind 1 is passed straight through to the x1.i_2 constructor.
        this.insertionAdapter = new ReleaseAlternateInsertAdapter(roomDatabase, 1);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object deleteReleaseAlternates(ArrayList arrayList, ReleaseAlternateContinuation continuation) {
        ReleaseAlternateDeleteCallable releaseAlternateDeleteCallable = new ReleaseAlternateDeleteCallable(this, arrayList);
        return x1.f_2.c(this.database, releaseAlternateDeleteCallable, continuation);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final ug.z0_2 observeReleaseAlternates(String str) {
        // The single ? placeholder is bound at index 1 to the source release id.
        x1.b0_2 acquire = x1.b0_2.g(1, "SELECT * FROM release_alternate WHERE source_release_id = ?");
        acquire.l(1, str);
        // The table name is passed alongside the query for observation.
        String[] strArr = {"release_alternate"};
        ReleaseRelationsQuery releaseRelationsQuery = new ReleaseRelationsQuery(this, acquire);
        return x1.f_2.a(this.database, strArr, releaseRelationsQuery);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object saveReleaseAlternates(List<ReleaseAlternateEntity> list, zf.d_2<? super uf.x_2> continuation) {
        // Delegates to the interface default replaceReleaseAlternates instead of a generated
        // Callable.
        return ReleaseAlternateDao.ReleaseAlternateDaoDefaults.replaceReleaseAlternates(this, list, continuation);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object updateReleaseAlternates(List list, ReleaseAlternateContinuation continuation) {
        // Despite the name, this runs AlternateDeleter, which writes items through
        // insertionAdapter, the INSERT OR REPLACE adapter.
        AlternateDeleter alternateDeleter = new AlternateDeleter(this, list);
        return x1.f_2.c(this.database, alternateDeleter, continuation);
    }
}
