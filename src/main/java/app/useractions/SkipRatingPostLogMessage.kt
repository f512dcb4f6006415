/*
 * Builds log text for skipping a rating post when the rating is missing.
 */
package app.useractions

class SkipRatingPostLogMessage(private val ratingId: String) : LogMessage {
    override fun invoke() = "Skipping rating posting. Rating $ratingId is missing"
}
