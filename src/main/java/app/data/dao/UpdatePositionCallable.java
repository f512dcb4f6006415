package app.data.dao;

import java.util.concurrent.Callable;

public final class UpdatePositionCallable implements Callable {
    public final RatingDaoImpl dao;

    public final int position;

    public final String userId;

    public final String entityId;

    public UpdatePositionCallable(RatingDaoImpl ratingDaoImpl, int position, String userId, String entityId) {
        this.dao = ratingDaoImpl;
        this.position = position;
        this.userId = userId;
        this.entityId = entityId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RatingDaoImpl ratingDaoImpl = this.dao;
        x1.d0_2 sharedStatement = ratingDaoImpl.ratingUpdateQuery;
        x1.x_2 roomDatabase = ratingDaoImpl.db;
        b2.f_2 statement = sharedStatement.a();
        // Parameters bind in this order: 1 is the int position, 2 the user id and 3 the entity id.
        // The shared statement must place them the same way.
        statement.B(1, this.position);
        String str = this.userId;
        // Only userId has a null branch, bound with a0. entityId is bound as given.
        if (str == null) {
            statement.a0(2);
        } else {
            statement.l(2, str);
        }
        statement.l(3, this.entityId);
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
            // The statement is handed back after the inner bracket ends, on success or failure.
            sharedStatement.c(statement);
        }
    }
}
