/*
 * Room DAO implementation over the progress table. The constructor builds the insert adapter and
 * the shared update statements once. Each public method packs its arguments into a Callable and
 * hands it, with the database and continuation, to x1.f_2: reads go through b and writes through
 * c. Position updates set pending_dispatch to 1, setProgressId and clearPending set it to 0, and
 * queryPendingProgress picks the oldest flagged row, so these calls share that flag as state.
 */
package app.progress3;

import android.os.CancellationSignal;

import java.time.Instant;
import java.time.OffsetDateTime;

import app.converters.DateConverter;
import progress.entity.ProgressEntity;
import x1.b0_2;
import x1.i_2;
import x1.x_2;

public final class ProgressDaoImpl implements ProgressDao {

    public final DateConverter converter = new DateConverter();
    public final x_2 database;
    public final i_2 insertAdapter;
    public final UpdateStopPositionStatement updateStopPositionStatement;
    public final UpdatePositionStatement updatePositionStatement;
    public final SetProgressIdStatement setProgressIdStatement;
    public final ClearPendingStatement clearPendingStatement;

    /**
     * The write statements are created here, once per DAO, and every Call object reuses them
     * through the fields below.
     */
    public ProgressDaoImpl(x_2 database) {
        this.database = database;
        this.insertAdapter = new i_2(database, 1) {
            @Override
            public final String b() {
                // INSERT OR REPLACE means a row clashing with an existing key replaces it. The ten
                // columns listed fix placeholder positions 1 to 10, which d must bind in the same
                // order.
                return "INSERT OR REPLACE INTO `progress` (`progress_id`,`date_changed`,`entity_type`,`entity_identifier`,`user_id`,`stop_position`,`pending_dispatch`,`position_selector`,`position_ratio`,`position_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(b2.f_2 statement, Object value) {
                ProgressEntity entity = (ProgressEntity) value;
                String text = entity.progressId;
                if (text == null) {
                    statement.a0(1);
                } else {
                    statement.l(1, text);
                }

                converter.getClass();
                OffsetDateTime dateChanged = entity.dateChanged;
                // date_changed is stored as epoch milliseconds, or as null when the entity has no
                // date. For example, an instant 1.5 seconds after the epoch is bound as 1500,
                // whatever the offset of the OffsetDateTime.
                Long millis = null;
                if (dateChanged != null) {
                    Instant instant = dateChanged.toInstant();
                    if (instant != null) {
                        millis = instant.toEpochMilli();
                    }
                }

                if (millis == null) {
                    statement.a0(2);
                } else {
                    statement.B(2, millis);
                }

                text = entity.entityType;
                if (text == null) {
                    statement.a0(3);
                } else {
                    statement.l(3, text);
                }

                text = entity.entityIdentifier;
                if (text == null) {
                    statement.a0(4);
                } else {
                    statement.l(4, text);
                }

                text = entity.userId;
                if (text == null) {
                    statement.a0(5);
                } else {
                    statement.l(5, text);
                }

                Integer stopPosition = entity.stopPosition;
                if (stopPosition == null) {
                    statement.a0(6);
                } else {
                    statement.B(6, stopPosition.intValue());
                }

                // pending_dispatch is a primitive boolean, so it is always written: 1 for true, 0
                // for false.
                statement.B(7, (long) (entity.pendingDispatch ? 1 : 0));
                text = entity.positionSelector;
                if (text == null) {
                    statement.a0(8);
                } else {
                    statement.l(8, text);
                }

                Float positionRatio = entity.positionRatio;
                if (positionRatio == null) {
                    statement.a0(9);
                } else {
                    // This binding call takes the value before the position index, unlike the
                    // others here.
                    statement.X(positionRatio.floatValue(), 9);
                }

                text = entity.positionType;
                if (text == null) {
                    statement.a0(10);
                } else {
                    statement.l(10, text);
                }

            }
        };
        // Built but not kept by this class.
        new DeleteProgressStatement(database);
        this.updateStopPositionStatement = new UpdateStopPositionStatement(database);
        this.updatePositionStatement = new UpdatePositionStatement(database);
        this.setProgressIdStatement = new SetProgressIdStatement(database);
        this.clearPendingStatement = new ClearPendingStatement(database);
    }

    @Override
    public Object queryProgress(String entityId, String entityType, String userId, QueryProgressContinuation continuation) {
        // The three placeholders are entity identifier, entity type and user id, in that order. A
        // null argument makes its WHERE test fail, so the read then yields null.
        final b0_2 statement = b0_2.g(3, "\n        SELECT * FROM progress \n        WHERE entity_identifier = ?\n            AND entity_type = ?\n            AND user_id = ?\n        ");
        if (entityId == null) {
            statement.a0(1);
        } else {
            statement.l(1, entityId);
        }
        if (entityType == null) {
            statement.a0(2);
        } else {
            statement.l(2, entityType);
        }

        if (userId == null) {
            statement.a0(3);
        } else {
            statement.l(3, userId);
        }

        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryProgressCall call = new QueryProgressCall(this, statement);
        return x1.f_2.b(this.database, (CancellationSignal)cancellationSignal, call, continuation);
    }

    @Override
    public Object queryPendingProgress(String userId, QueryPendingContinuation continuation) {
        // Finds the oldest row still flagged pending for this user: rows are sorted by
        // date_changed ascending and LIMIT 1 keeps the first. With flagged rows at 1000 and 2000
        // ms, the 1000 row is returned. SQLite sorts NULL first in ascending order, so an undated
        // pending row wins over any dated one.
        final b0_2 pendingStatement = b0_2.g(1, "\n        SELECT * FROM progress \n        WHERE pending_dispatch = 1 AND user_id = ?\n        ORDER BY date_changed ASC LIMIT 1\n        ");
        if (userId == null) {
            pendingStatement.a0(1);
        } else {
            pendingStatement.l(1, userId);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        final QueryPendingProgressCall call = new QueryPendingProgressCall(this, pendingStatement);
        return x1.f_2.b(this.database, (CancellationSignal)cancellationSignal, call, continuation);
    }

    @Override
    public Object insertProgress(final ProgressEntity progress, InsertContinuation continuation) {
        InsertProgressCall call = new InsertProgressCall(this, progress);
        // Writes go through x1.f_2.c and reads through x1.f_2.b; only the reads create a
        // CancellationSignal.
        return x1.f_2.c(this.database, call, continuation);
    }

    @Override
    public Object updatePosition(final String entityIdentifier, final String entityType, final String userId, final String positionSelector, final float positionRatio, final String positionType, final OffsetDateTime dateChanged, UpdateContinuation continuation) {
        // The Call's argument order differs from this method's: the position fields and date come
        // first, then the three keys, matching the placeholder order in UpdatePositionStatement.
        UpdatePositionCall call = new UpdatePositionCall(this, positionSelector, positionRatio, positionType, dateChanged, entityIdentifier, entityType, userId);
        return x1.f_2.c(this.database, call, continuation);
    }

    @Override
    public Object updateStopPosition(final String entityIdentifier, final String entityType, final String userId, final int stopPosition, final String positionType, final OffsetDateTime dateChanged, UpdateContinuation continuation) {
        // Same reordering as updatePosition: stop position, type and date first, then the keys,
        // following UpdateStopPositionStatement's placeholders.
        UpdateStopPositionCall call = new UpdateStopPositionCall(this, stopPosition, positionType, dateChanged, entityIdentifier, entityType, userId);
        return x1.f_2.c(this.database, call, continuation);
    }

    @Override
    public Object setProgressId(String entityIdentifier, String entityType, String userId, String progressId, WriteContinuation continuation) {
        // progressId comes first because it fills the SET placeholder; the three keys follow for
        // the WHERE clause.
        final SetProgressIdCall call = new SetProgressIdCall(this, progressId, entityIdentifier, entityType, userId);
        return x1.f_2.c(this.database, call, continuation);
    }

    @Override
    public Object clearPending(String entityIdentifier, String entityType, String userId, WriteContinuation continuation) {
        // clearPending resets pending_dispatch without touching progress_id, whereas setProgressId
        // resets the flag while storing the id.
        final ClearPendingCall call = new ClearPendingCall(this, entityIdentifier, entityType, userId);
        return x1.f_2.c(this.database, call, continuation);
    }
}
