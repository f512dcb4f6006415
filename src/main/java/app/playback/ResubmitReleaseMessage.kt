/*
 * Builds a resubmission log message that embeds the release id.
 */
package app.playback

class ResubmitReleaseMessage(private val releaseId: String) : () -> String {
    override fun invoke() = "Resubmitting active release $releaseId preview due accessible status change"
}
