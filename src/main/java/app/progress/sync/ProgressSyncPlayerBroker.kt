/*
 * Registers progress receivers by appending them to the listeners of a shared ListenerSet. Both
 * progressClient and progressReceiversHolder are lateinit, so progressReceiversHolder must be
 * assigned before addReceivers is called, or an UninitializedPropertyAccessException is thrown.
 */
package app.progress.sync

import app.client.ProgressClient
import app.events.ListenerSet
import receivers.ReceiverRegistry as LegacyAuthMigrationAgent
import callbacks.ProgressListener as ProgressReceiver

internal class ProgressSyncPlayerBroker : LegacyAuthMigrationAgent {

    companion object {
        /**
         * Mutable companion slot typed as the interface, with no synchronization around reads or
         * writes.
         */
        var instance: LegacyAuthMigrationAgent? = null
    }

    lateinit var progressClient: ProgressClient
    lateinit var progressReceiversHolder: ListenerSet

    override fun addReceivers(vararg progressSavers: ProgressReceiver) {
        progressReceiversHolder.listeners.addAll(progressSavers)
    }
}
