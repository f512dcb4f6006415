/*
 * Passes each progress update and its user id straight to ProgressSync.syncProgress and returns
 * that call's result.
 */
package sync.progress

import callbacks.ProgressListener
import app.content.Progress
import app.progresssync.ProgressSync

class ProgressForwarder(
    val target: ProgressSync,
) : ProgressListener {

    override fun onProgress(
        progress: Progress,
        userId: String,
    ) = target.syncProgress(progress, userId)

}
