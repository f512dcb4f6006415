package receivers

import callbacks.ProgressListener

/**
 * A progress broker: the receivers added here get every progress update it emits.
 */
interface ReceiverRegistry {
    fun addReceivers(vararg receivers: ProgressListener)
}
