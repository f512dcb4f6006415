package sync.progress

import callbacks.ProgressListener
import app.content.Progress
import sync.ProgressSyncer

/**
 * Passes every progress update, with its user id, unchanged to [target].
 */
class ProgressForwarder(
    val target: ProgressSyncer,
) : ProgressListener {

    override fun onProgress(
        progress: Progress,
        userId: String,
    ) = target.sync(progress, userId)

}
