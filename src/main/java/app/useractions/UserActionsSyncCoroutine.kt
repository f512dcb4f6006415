/*
 * Runs one sync pass for a user, gated on the current connection status. Without an active
 * connection it only resets the synchronizer's timer and returns; otherwise it cancels the timer,
 * calls refreshAll, then starts the timer again, so no timer runs during the refresh.
 */
package app.useractions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.model.ConnectionStatus
import logging.logVerbose

class UserActionsSyncCoroutine(private val synchronizer: LibrarySync, private val userId: String) {
    suspend operator fun invoke(scope: CoroutineScope){
        // first() takes only the current status, so a later reconnect is not awaited.
        val networkState = synchronizer.authRepository.connectionStatus()
            .first()

        if (networkState != ConnectionStatus.CONNECTED_ACTIVE) {
            scope.logVerbose(NoInternetSyncLogMessage)
            synchronizer.logVerbose(ResetSyncTimerLog)

            // Every timer call is switched to the Main dispatcher.
            withContext(Dispatchers.Main) {
                synchronizer.resetTimer()
            }

            return
        }

        synchronizer.logVerbose(CancelSyncTimerLog)
        withContext(Dispatchers.Main) {
            synchronizer.cancelTimer()
        }

        // If refreshAll throws, startTimer is never reached and the timer stays cancelled.
        synchronizer.refreshAll(userId)

        synchronizer.logVerbose(StartSyncTimerLog)
        withContext(Dispatchers.Main) {
            synchronizer.startTimer()
        }
    }

    data object NoInternetSyncLogMessage : LogMessage {
        override fun invoke(): String = "Skipping user actions sync, there is no active internet connection"
    }
}
