/*
 * Builds log text for a missing rating post, worded as SkipRatingPostLogMessage.
 */
package app.useractions

class SkipRatingPostMissingLogMessage(private val ratingId: String) : LogMessage {
    override fun invoke() = "Skipping rating posting. Rating $ratingId is missing"
}
