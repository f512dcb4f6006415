package app.progress3;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import x1.d0_2;
import x1.x_2;

public final class UpdatePositionCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String positionSelector;
    public final float positionRatio;
    public final String positionType;
    public final OffsetDateTime dateChanged;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public UpdatePositionCall(ProgressDaoImpl dao, String positionSelector, float positionRatio, String positionType,
            OffsetDateTime dateChanged, String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.positionSelector = positionSelector;
        this.positionRatio = positionRatio;
        this.positionType = positionType;
        this.dateChanged = dateChanged;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        // Bind indexes follow the ? order in UpdatePositionStatement: SET values at 1–4, then the
        // WHERE keys at 5–7.
        ProgressDaoImpl dao = this.dao;
        d0_2 adapter = dao.updatePositionStatement;
        b2.f_2 statement = adapter.a();
        String positionSelector = this.positionSelector;
        if (positionSelector == null) {
            statement.a0(1);
        } else {
            statement.l(1, positionSelector);
        }
        // Ratio is a primitive float, so it is always bound here and never NULL. This call takes
        // the value before the index.
        statement.X(positionRatio, 2);
        String positionType = this.positionType;
        if (positionType == null) {
            statement.a0(3);
        } else {
            statement.l(3, positionType);
        }
        dao.converter.getClass();
        OffsetDateTime dateChanged = this.dateChanged;
        // The date is stored as epoch milliseconds, so its offset is dropped and sub-millisecond
        // digits are truncated. For example, an instant 1.5 s after the epoch stores 1500 whatever
        // its offset.
        Long l = null;
        if (dateChanged != null) {
            Instant instant = dateChanged.toInstant();
            if (instant != null) {
                l = Long.valueOf(instant.toEpochMilli());
            }
        }
        if (l == null) {
            statement.a0(4);
        } else {
            statement.B(4, l.longValue());
        }
        String entityIdentifier = this.entityIdentifier;
        // A null key binds NULL, and NULL = NULL is not true in SQL, so no row is updated.
        if (entityIdentifier == null) {
            statement.a0(5);
        } else {
            statement.l(5, entityIdentifier);
        }
        String entityType = this.entityType;
        if (entityType == null) {
            statement.a0(6);
        } else {
            statement.l(6, entityType);
        }
        String userId = this.userId;
        if (userId == null) {
            statement.a0(7);
        } else {
            statement.l(7, userId);
        }
        x_2 database = dao.database;
        database.c();
        try {
            statement.n();
            database.p();
            return uf.x_2.a;
        } finally {
            database.k();
            adapter.c(statement);
        }
    }
}
