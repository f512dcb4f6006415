package app.data.dao;

import app.data.StreamContextEntity;
import stream.StreamContinuation;

/**
 * find and delete both address a row by the same two keys, firstKey then secondKey.
 */
public interface ReleaseSyncDao {
    Object deleteAll(DeleteAllContinuation continuation);

    Object insertRelease(StreamContextEntity entity, StreamContinuation continuation);

    Object delete(String firstKey, String secondKey, StreamContinuation continuation);

    Object find(String firstKey, String secondKey, zf.d_2<? super StreamContextEntity> continuation);
}
