/*
 * Supplies a fixed message saying the user actions sync is skipped because one is in progress.
 */
package app.useractions

internal object SkipUserActionsSyncLog : () -> Any?{
    override fun invoke() = "Skipping user actions sync, it is currently in progress"
}
