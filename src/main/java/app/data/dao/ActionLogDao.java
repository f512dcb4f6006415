package app.data.dao;

import app.data.UserBaseChangeIdEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Action log access per user. Both operations complete through the passed continuation.
 */
public interface ActionLogDao {
    Object findActionsByUser(String str, ActionLogContinuation continuation);

    Object insertAction(UserBaseChangeIdEntity userBaseChangeIdEntity, ContinuationImpl continuationImpl);
}
