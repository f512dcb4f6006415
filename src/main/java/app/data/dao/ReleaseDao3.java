package app.data.dao;

import app.downloads.FindByStatusContinuation;
import app.downloads.FindEntryContinuation;
import app.downloads.FindFirstByStatusContinuation;
import app.downloads.UpdateStatusForIdsContinuation;
import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;
import java.util.ArrayList;
import java.util.List;

/**
 * Most methods take userId first. Entries are addressed by userId and entityId, and some methods
 * add entityType.
 */
public interface ReleaseDao3 {
    Object updateStatusWithFailure(String userId, String entityId, String entityType, DownloadStatus2 status, DownloadFailureReason reason, int progress, zf.d_2<? super uf.x_2> continuation);

    Object deleteForUser(String userId, DeleteForUserContinuation continuation);

    Object replaceStatuses(String userId, DownloadStatus2[] fromStatuses, DownloadStatus2 toStatus, bg.c_2 continuation);

    Object findByStatus(String userId, DownloadStatus2 status, FindByStatusContinuation continuation);

    /**
     * The observe methods return a ug.z0_2 directly and take no continuation, unlike the one-shot
     * methods.
     */
    ug.z0_2 observeByIds(String userId, List ids);

    Object updateFailureReason(String userId, String entityId, String entityType, DownloadFailureReason reason, zf.d_2 continuation);

    Object updateStatus(String userId, String entityId, String entityType, DownloadStatus2 status, zf.d_2<? super uf.x_2> continuation);

    /**
     * Here statuses come before userId, unlike every other method, so arguments must follow this
     * order.
     */
    Object findByStatuses(DownloadStatus2[] statuses, String userId, FindByStatusesContinuation continuation);

    Object findByParentAndStatus(String userId, String parentId, DownloadStatus2 status, FindByParentAndStatusContinuation continuation);

    Object countByStatus(String userId, DownloadStatus2 status, CountContinuation continuation);

    Object updateParentStatus(String userId, String parentId, DownloadStatus2 status, UpdateParentStatusContinuation continuation);

    ug.z0_2 observeEntry(String userId, String entityId);

    Object deleteByStatus(String userId, DownloadStatus2 status, DeleteByStatusContinuation continuation);

    ug.z0_2 observeByStatuses(String userId, DownloadStatus2[] statuses);

    Object findEntryWithStatus(String userId, String entityId, DownloadStatus2 status, FindEntryWithStatusContinuation continuation);

    Object countForParent(String userId, String parentId, CountContinuation continuation);

    Object deleteAll(DeleteAllContinuation continuation);

    /**
     * deleteEntry keys on userId and entityId only, while delete also takes entityType.
     */
    Object deleteEntry(String userId, String entityId, bg.c_2 continuation);

    /**
     * Takes both parentId and the ids list, so the ids are paired with one parent.
     */
    Object updateStatusForIds(String userId, String parentId, List ids, DownloadStatus2 status, UpdateStatusForIdsContinuation continuation);

    Object findEntry(String userId, String entityId, FindEntryContinuation continuation);

    Object delete(String userId, String entityId, String entityType, zf.d_2<? super uf.x_2> continuation);

    Object insertAll(ArrayList entries, bg.c_2 continuation);

    Object count(String userId, String entityId, String entityType, zf.d_2<? super Integer> continuation);

    Object insertWithStatus(String userId, String entityId, String entityType, DownloadStatus2 status, zf.d_2<? super uf.x_2> continuation);

    ug.z0_2 observeByStatus(String userId, DownloadStatus2 status);

    Object findFirstByStatus(String userId, DownloadStatus2 status, FindFirstByStatusContinuation continuation);

    Object updateStatusIfPresent(String userId, String entityId, String entityType, DownloadStatus2 status, bg.c_2 continuation);
}
