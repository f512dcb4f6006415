/*
 * Fixed log text announcing the start of user actions uploading.
 */
package app.useractions

data object UploadStartLogMessage : LogMessage {
    override fun invoke() = "Starting user actions uploading"
}
