/*
 * Builds log text for skipping a release group post when it is missing.
 */
package app.useractions

class SkipReleaseGroupPostLogMessage(private val releaseGroupId: String) : LogMessage {
    override fun invoke() = "Skipping release group posting. Release group $releaseGroupId is missing"
}
