/*
 * Supplies the fixed log message for starting the user actions synchronization timer.
 */
package app.useractions

internal object StartSyncTimerLog : Function0<String> {
    override fun invoke(): String = "Starting user actions synchronization timer"
}
