/*
 * Supplies a fixed error text for bookmark attempts on unsupported playback items.
 */
package player.ui

object UnsupportedBookmarkMessage : () -> Any {

    override fun invoke() = "Unable to create bookmark: non supported playback item"
}
