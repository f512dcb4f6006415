package app.data.dao;

import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Most methods take userId first. Entries are addressed by userId and entityId, and some methods
 * add entityType.
 */
public interface ReleaseDao3 {
    Object updateStatusWithFailure(String userId, String entityId, String entityType, DownloadStatus2 status, DownloadFailureReason reason, int progress, Continuation<? super Unit> continuation);

    Object deleteForUser(String userId, Continuation continuation);

    Object replaceStatuses(String userId, DownloadStatus2[] fromStatuses, DownloadStatus2 toStatus, Continuation continuation);

    Object findByStatus(String userId, DownloadStatus2 status, Continuation continuation);

    /**
     * The observe methods return a Flow directly and take no continuation, unlike the one-shot
     * methods.
     */
    Flow observeByIds(String userId, List ids);

    Object updateFailureReason(String userId, String entityId, String entityType, DownloadFailureReason reason, Continuation continuation);

    Object updateStatus(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation<? super Unit> continuation);

    /**
     * Here statuses come before userId, unlike every other method, so arguments must follow this
     * order.
     */
    Object findByStatuses(DownloadStatus2[] statuses, String userId, Continuation continuation);

    Object findByParentAndStatus(String userId, String parentId, DownloadStatus2 status, Continuation continuation);

    Object countByStatus(String userId, DownloadStatus2 status, Continuation continuation);

    Object updateParentStatus(String userId, String parentId, DownloadStatus2 status, Continuation continuation);

    Flow observeEntry(String userId, String entityId);

    Object deleteByStatus(String userId, DownloadStatus2 status, Continuation continuation);

    Flow observeByStatuses(String userId, DownloadStatus2[] statuses);

    Object findEntryWithStatus(String userId, String entityId, DownloadStatus2 status, Continuation continuation);

    Object countForParent(String userId, String parentId, Continuation continuation);

    Object deleteAll(Continuation continuation);

    /**
     * deleteEntry keys on userId and entityId only, while delete also takes entityType.
     */
    Object deleteEntry(String userId, String entityId, Continuation continuation);

    /**
     * Takes both parentId and the ids list, so the ids are paired with one parent.
     */
    Object updateStatusForIds(String userId, String parentId, List ids, DownloadStatus2 status, Continuation continuation);

    Object findEntry(String userId, String entityId, Continuation continuation);

    Object delete(String userId, String entityId, String entityType, Continuation<? super Unit> continuation);

    Object insertAll(ArrayList entries, Continuation continuation);

    Object count(String userId, String entityId, String entityType, Continuation<? super Integer> continuation);

    Object insertWithStatus(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation<? super Unit> continuation);

    Flow observeByStatus(String userId, DownloadStatus2 status);

    Object findFirstByStatus(String userId, DownloadStatus2 status, Continuation continuation);

    Object updateStatusIfPresent(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation continuation);
}
