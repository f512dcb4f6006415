/*
 * Builds log text naming the release group id being posted.
 */
package app.useractions

class ReleaseGroupPostLogMessage(private val releaseGroupId: String) : LogMessage {
    override fun invoke() = "Posting release group, releaseGroupId: $releaseGroupId"
}
