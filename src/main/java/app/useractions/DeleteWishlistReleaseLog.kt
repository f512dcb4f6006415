/*
 * Builds the log message for removing a release from the wishlist, with its id.
 */
package app.useractions

class DeleteWishlistReleaseLog(private val releaseId: String) : Function0<String> {
    override fun invoke(): String = "Deleting release from wishlist, releaseId: $releaseId"
}
