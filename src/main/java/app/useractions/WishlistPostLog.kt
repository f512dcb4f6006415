/*
 * Builds the log message for posting a release to the wishlist, with its id.
 */
package app.useractions

class WishlistPostLog(private val releaseId: String) : Function0<String> {
    override fun invoke(): String = "Posting release to wishlist, releaseId: $releaseId"
}
