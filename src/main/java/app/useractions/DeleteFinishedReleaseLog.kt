/*
 * Builds the log message for removing a release from finished, with its releaseId.
 */
package app.useractions

class DeleteFinishedReleaseLog(private val releaseId: String) : Function0<String> {
    override fun invoke(): String = "Deleting release from finished, releaseId: $releaseId"
}
