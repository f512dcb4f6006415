package app.data.dao;

import app.data.UserActionEntity;
import app.download6.ActionType;
import app.useractions.SyncInternalContinuation;

/**
 * Each method takes a continuation argument and returns Object.
 */
public interface CollectionDao {
    Object findRelease(String str, SyncInternalContinuation syncInternalContinuation);

    Object insertCollection(UserActionEntity userActionEntity, bg.c_2 continuationImpl);

    /**
     * The two strings and the ActionType are passed in the order declared.
     */
    Object updateCollection(String str, String str2, ActionType actionType, zf.d_2<? super uf.x_2> continuation);
}
