/*
 * Supplies the fixed log message for cancelling the user actions synchronization timer.
 */
package app.useractions

internal object CancelSyncTimerLog : Function0<String> {
    override fun invoke(): String = "Cancelling user actions synchronization timer"
}
