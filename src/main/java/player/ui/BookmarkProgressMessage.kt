/*
 * Supplies a fixed error text for bookmark attempts that have no progress information.
 */
package player.ui

object BookmarkProgressMessage : () -> Any {

    override fun invoke() = "Unable to create bookmark: no progress information"
}
