/*
 * Registers progress receivers by adding each one to the listeners collection of a shared listener
 * set.
 */
package progress.reader

import app.listeners.ListenerSet
import auth.legacy.MigrationDependency
import callbacks.ProgressListener as ProgressReceiver
import receivers.ReceiverRegistry

internal class ProgressReceiverRegistry : ReceiverRegistry {
    /**
     * Must be assigned before addReceivers, which otherwise throws on first access.
     */
    lateinit var progressReceiversHolder: ListenerSet
    lateinit var interactor: MigrationDependency

    override fun addReceivers(vararg receivers: ProgressReceiver) {
        // Receivers are added in argument order, and an empty call changes nothing.
        receivers.forEach {
            progressReceiversHolder.listeners.add(it)
        }
    }

    companion object {
        var instance: ReceiverRegistry? = null
    }
}
