/*
 * Builds the log message for posting a release to finished, with its id.
 */
package app.useractions

class FinishedReleasePostLog(private val releaseId: String) : Function0<String> {
    override fun invoke(): String = "Posting release to finished, releaseId: $releaseId"
}
