/*
 * Declares three suspending DAO operations that take Kotlin Continuations: findRelease by a
 * string, insertCollection of a UserActionEntity, and updateCollection with two strings and an
 * ActionType.
 */
package app.data.dao;

import app.data.UserActionEntity;
import app.download6.ActionType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CollectionDao {
    Object findRelease(String str, Continuation syncInternalContinuation);

    Object insertCollection(UserActionEntity userActionEntity, Continuation continuationImpl);

    Object updateCollection(String str, String str2, ActionType actionType, Continuation<? super Unit> continuation);
}
