/*
 * Builds log text naming the release group id whose bookshelf is patched.
 */
package app.useractions

class BookshelfPatchLogMessage(private val releaseGroupId: String) : LogMessage {
    override fun invoke() = "Patching bookshelf, releaseGroupId: $releaseGroupId"
}
