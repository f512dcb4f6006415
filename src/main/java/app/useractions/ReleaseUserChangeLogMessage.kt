/*
 * Fixed log text announcing that a release user change is handled.
 */
package app.useractions

data object ReleaseUserChangeLogMessage : LogMessage {
    override fun invoke() = "Handling release user change"
}
