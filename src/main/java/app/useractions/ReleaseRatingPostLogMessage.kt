/*
 * Builds log text naming the rating id of a release rating post.
 */
package app.useractions

class ReleaseRatingPostLogMessage(private val ratingId: String) : LogMessage {
    override fun invoke() = "Posting release rating, ratingId: $ratingId"
}
