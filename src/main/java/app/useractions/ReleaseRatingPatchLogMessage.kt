/*
 * Builds log text naming the rating id of a release rating patch.
 */
package app.useractions

class ReleaseRatingPatchLogMessage(private val ratingId: String) : LogMessage {
    override fun invoke() = "Patching release rating, ratingId: $ratingId"
}
