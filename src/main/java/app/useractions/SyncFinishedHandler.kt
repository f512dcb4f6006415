package app.useractions

import app.instance.ReaderUtils

/**
 * Told when a user's pending actions have been handled, whether there were none, they were all
 * uploaded, or some failed and wait for the next sync. It then pulls the changes made elsewhere
 * since the stored base change id and applies them through [changesHandler].
 */
class SyncFinishedHandler(private val changesHandler: ChangesHandler? = null) {

    suspend fun onSyncFinished(userId: String) {
        ReaderUtils.logInfo(this) { "User actions sync finished for user $userId" }
        changesHandler?.fetchChanges(userId)
    }
}
