package app.progress3;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import x1.d0_2;
import x1.x_2;

public final class UpdateStopPositionCall implements Callable {
    public final ProgressDaoImpl dao;
    public final int stopPosition;
    public final String positionType;
    public final OffsetDateTime dateChanged;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public UpdateStopPositionCall(ProgressDaoImpl dao, int stopPosition, String positionType, OffsetDateTime dateChanged,
            String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.stopPosition = stopPosition;
        this.positionType = positionType;
        this.dateChanged = dateChanged;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        // Binds follow UpdateStopPositionStatement: stop position at 1, type at 2, date at 3, then
        // keys at 4–6.
        ProgressDaoImpl dao = this.dao;
        d0_2 adapter = dao.updateStopPositionStatement;
        b2.f_2 statement = adapter.a();
        // A primitive int, so the stop position is always bound and can never be NULL on this
        // path.
        statement.B(1, this.stopPosition);
        String positionType = this.positionType;
        if (positionType == null) {
            statement.a0(2);
        } else {
            statement.l(2, positionType);
        }
        dao.converter.getClass();
        OffsetDateTime dateChanged = this.dateChanged;
        // Stored as epoch millis with the offset dropped. For example, an instant 2 s after the
        // epoch stores 2000.
        Long l = null;
        if (dateChanged != null) {
            Instant instant = dateChanged.toInstant();
            if (instant != null) {
                l = Long.valueOf(instant.toEpochMilli());
            }
        }
        if (l == null) {
            statement.a0(3);
        } else {
            statement.B(3, l.longValue());
        }
        String entityIdentifier = this.entityIdentifier;
        // Null keys bind NULL and match no row, so nothing is updated.
        if (entityIdentifier == null) {
            statement.a0(4);
        } else { statement.l(4, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) {
            statement.a0(5);
        } else { statement.l(5, entityType); }
        String userId = this.userId;
        if (userId == null) {
            statement.a0(6);
        } else { statement.l(6, userId); }
        x_2 database = dao.database;
        database.c();
        try {
            statement.n();
            database.p();
            return uf.x_2.a;
        } finally {
            // Runs on success and on exception alike.
            database.k();
            adapter.c(statement);
        }
    }
}
