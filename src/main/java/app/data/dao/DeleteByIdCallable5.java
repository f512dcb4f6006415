package app.data.dao;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable5 implements Callable {
    public final UserFeatureDaoImpl dao;

    public final String id;

    public DeleteByIdCallable5(UserFeatureDaoImpl userFeatureDaoImpl, String id) {
        this.dao = userFeatureDaoImpl;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserFeatureDaoImpl userFeatureDaoImpl = this.dao;
        x1.d0_2 sharedStatement = userFeatureDaoImpl.deleteAdapter;
        x1.x_2 roomDatabase = userFeatureDaoImpl.db;
        b2.f_2 statement = sharedStatement.a();
        String str = this.id;
        // A null id takes the a0(1) branch. Any other value is bound as text with l.
        if (str == null) {
            statement.a0(1);
        } else {
            statement.l(1, str);
        }
        try {
            roomDatabase.c();
            try {
                statement.n();
                roomDatabase.p();
                return uf.x_2.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            // The statement goes back via c() only after the inner bracket ends, whether or not
            // execution threw.
            sharedStatement.c(statement);
        }
    }
}
