/*
 * Starts user actions syncing as a background initializer: it logs that it is initializing, then
 * launches a SyncTriggerCoroutine in the synchronizer's bookmarkScope. Because launch returns at
 * once, initialize finishes without waiting, and trigger observation lives as long as that scope.
 */
package app.useractions

import android.app.Application
import app.artwork.background.BackgroundInitializer
import kotlinx.coroutines.launch
import logging.logDebug

class UserActionsInitializer(private val synchronizer: LibrarySync) : BackgroundInitializer {
    override val priority: Int = 30000000
    override fun initialize(app: Application) {
        logDebug(InitializingLogMessage)

        synchronizer.bookmarkScope.launch {
            SyncTriggerCoroutine(synchronizer).observeSyncTriggers()
        }
    }

    object InitializingLogMessage : LogMessage {
        override fun invoke() = "Initializing UserActionsSynchronizer"
    }
}
