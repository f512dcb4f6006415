package callbacks

import app.content.Progress

/**
 * Receives each progress update that a broker emits, with the id of the user it belongs to.
 */
interface ProgressListener {
    fun onProgress(progress: Progress, userId: String)
}
