/*
 * Builds log text for skipping a bookshelf patch when it is missing.
 */
package app.useractions

class SkipBookshelfPatchLogMessage(private val releaseGroupId: String) : LogMessage {
    override fun invoke() = "Skipping bookshelf patching. Bookshelf $releaseGroupId is missing"
}
