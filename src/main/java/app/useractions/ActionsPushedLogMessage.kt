/*
 * Fixed log text reporting that user actions were pushed successfully.
 */
package app.useractions

data object ActionsPushedLogMessage : LogMessage {
    override fun invoke() = "User actions pushed successfully"
}
