package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteFeaturesCallable implements Callable {
    public final ReleaseFeatureDaoImpl dao;

    public final List ids;

    public final String userId;

    public DeleteFeaturesCallable(ReleaseFeatureDaoImpl releaseFeatureDaoImpl, List list, String userId) {
        this.dao = releaseFeatureDaoImpl;
        this.ids = list;
        this.userId = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // user_id is compared with IS rather than =, so a null userId matches rows whose user_id
        // is NULL.
        StringBuilder builder = a6.e0_2.a("\n        DELETE \n        FROM release_feature \n        WHERE release_feature.user_id IS ? AND release_feature.entity_id IN (");
        List list = this.ids;
        // One placeholder per id.
        z1.c_2.a(builder, list.size());
        String sql = builder.append(")").append("\n").append("        ").toString();
        ReleaseFeatureDaoImpl releaseFeatureDaoImpl = this.dao;
        // The SQL is compiled on every call because the IN list grows with ids.size().
        b2.f_2 statement = releaseFeatureDaoImpl.database.d(sql);
        String str = this.userId;
        if (str == null) {
            statement.a0(1);
        } else {
            statement.l(1, str);
        }
        // Parameter 1 is the user id, and the ids take 2 to n+1 in list order. With three ids the
        // statement has four parameters.
        int i = 2;
        for (String id : (List<String>) list) {
            statement.l(i, id);
            i++;
        }
        x1.x_2 roomDatabase = releaseFeatureDaoImpl.database;
        roomDatabase.c();
        try {
            statement.n();
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
