/*
 * Declares two suspending calls: one looks up logged actions by a string key and one inserts a
 * single entity.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import app.data.UserBaseChangeIdEntity;

public interface ActionLogDao {
    Object findActionsByUser(String str, Continuation continuation);

    Object insertAction(UserBaseChangeIdEntity userBaseChangeIdEntity, Continuation continuationImpl);
}
