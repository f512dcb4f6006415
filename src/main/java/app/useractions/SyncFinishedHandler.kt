package app.useractions

import app.instance.ReaderUtils

/**
 * Told when a user's pending actions have been handled, whether there were none, they were all
 * uploaded, or some failed and wait for the next sync.
 */
class SyncFinishedHandler {

    fun onSyncFinished(userId: String) {
        ReaderUtils.logInfo(this) { "User actions sync finished for user $userId" }
    }
}
