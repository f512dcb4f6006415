package app.progress.sync

import app.client.ProgressClient
import app.events.ListenerSet
import app.syncapi.LegacyAuthMigrationAgent
import app.syncapi.ProgressReceiver

internal class ProgressSyncPlayerBroker : LegacyAuthMigrationAgent {

    companion object {
        private var instance: LegacyAuthMigrationAgent? = null
    }

    private lateinit var progressClient: ProgressClient
    /**
     * addReceivers throws UninitializedPropertyAccessException if it is called before this is
     * assigned.
     */
    private lateinit var progressReceiversHolder: ListenerSet

    override fun addReceivers(vararg progressSavers: ProgressReceiver) {
        progressReceiversHolder.listeners.addAll(progressSavers)
    }
}
