/*
 * Fixed log text announcing that a release group user change is handled.
 */
package app.useractions

data object ReleaseGroupUserChangeLogMessage : LogMessage {
    override fun invoke() = "Handling release group user change"
}
