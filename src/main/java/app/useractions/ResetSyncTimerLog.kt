/*
 * Supplies the fixed log message for resetting the user actions synchronization timer.
 */
package app.useractions

internal object ResetSyncTimerLog : Function0<String> {
    override fun invoke(): String = "Resetting user actions synchronization timer"
}
