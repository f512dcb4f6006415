/*
 * Pushes a new bookmark list into every part of the full-screen player that shows bookmarks. It
 * feeds the bookmark list adapter and the player adapter, updates the header's edit controls, and
 * adds or removes the placeholder in the concat adapter.
 */
package player.ui

import app.model.Bookmark
import no.rensavo.presentation.player.FullScreenPlayerFragment

                    internal class BindBookmarksAction(
                    private val fragment: FullScreenPlayerFragment,
            ) : Function1<List<Bookmark>, Unit> {
        override fun invoke(bookmarksList: List<Bookmark>) {
            fragment.bookmarksAdapter.submitList(bookmarksList)
            // The list is assigned before notifyChange, so the BOOKMARKS change already sees the
            // new bookmarks.
            fragment.playerAdapter.bookmarks = bookmarksList
            fragment.playerAdapter.notifyChange(DownloadStateHolder.ChangeType.BOOKMARKS)
            fragment.bookmarksHeaderAdapter.also { adapter ->
                adapter.editEnabled = bookmarksList.isNotEmpty()
                // An empty list disables editing and also clears select-all, so select-all can
                // never stay on with nothing to select.
                if (!adapter.editEnabled) adapter.selectAll = false
                adapter.notifyItemRangeChanged(0, 1, null)
            }
            // The placeholder is shown in place of the bookmarks while there are none
            bookmarksList.isEmpty().also { isEmpty ->
                fragment.concatAdapter.also { adapter ->
                    when (isEmpty) {
                        true -> adapter.addAdapter(3, fragment.bookmarksPlaceholderAdapter)
                        false -> adapter.removeAdapter(fragment.bookmarksPlaceholderAdapter)
                    }
                }
            }
        }
    }
