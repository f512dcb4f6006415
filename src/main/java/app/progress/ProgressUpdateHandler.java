/*
 * Suspending handler contract: one method takes a dispatcher, the other a progress update for an
 * entity id.
 */
package app.progress;

import app.content.Progress;

import uf.x_2;

public interface ProgressUpdateHandler {
    Object handleUpdate(ProgressUpdateDispatcher dispatcher, zf.d_2 continuation);

    Object handleProgressUpdate(Progress progress, String entityId, zf.d_2<? super x_2> continuation);
}
