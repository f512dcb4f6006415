/*
 * Data-access contract for the progress table, keyed on entity identifier, entity type and user
 * id. Each method takes a continuation as its last argument and returns Object. The two reads
 * yield a row or null, and the writes change the position, stop position or progress id, or the
 * pending_dispatch flag.
 */
package app.progress3;

import java.time.OffsetDateTime;

import progress.entity.ProgressEntity;

public interface ProgressDao {
    Object queryPendingProgress(String userId, QueryPendingContinuation continuation);

    Object queryProgress(String entityId, String entityType, String userId, QueryProgressContinuation continuation);

    Object updatePosition(String entityId, String entityType, String userId, String positionSelector, float positionRatio, String positionType, OffsetDateTime dateChanged, UpdateContinuation continuation);

    Object insertProgress(ProgressEntity inserted, InsertContinuation continuation);

    Object updateStopPosition(String entityId, String entityType, String userId, int stopPosition, String positionType, OffsetDateTime dateChanged, UpdateContinuation continuation);

    Object setProgressId(String entityId, String entityType, String userId, String progressId, WriteContinuation continuation);

    Object clearPending(String entityId, String entityType, String userId, WriteContinuation continuation);
}
