/*
 * Hands each progress update and its user id on to a ProgressDispatcher's dispatch and does
 * nothing else.
 */
package sync.progress

import callbacks.ProgressListener
import app.content.Progress
import dispatch.ProgressDispatcher

class ProgressRelay(
    val target: ProgressDispatcher,
) : ProgressListener {

    override fun onProgress(progress: Progress, userId: String) {
        target.dispatch(progress, userId)
    }

}
