/*
 * Suspend-style operations on StreamContextEntity records: insert one, find or delete one by two
 * string keys, or delete all.
 */
package app.data.dao;

import app.data.StreamContextEntity;
import kotlin.coroutines.Continuation;

public interface ReleaseSyncDao {
    Object deleteAll(Continuation continuation);

    Object insertRelease(StreamContextEntity entity, Continuation continuation);

    Object delete(String firstKey, String secondKey, Continuation continuation);

    Object find(String firstKey, String secondKey, Continuation<? super StreamContextEntity> continuation);
}
