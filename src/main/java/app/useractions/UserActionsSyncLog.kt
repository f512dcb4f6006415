/*
 * Supplies the fixed log message announcing that a user actions sync is being performed.
 */
package app.useractions

internal object UserActionsSyncLog : () -> Any?{
    override fun invoke() = "Performing user actions sync"
}
