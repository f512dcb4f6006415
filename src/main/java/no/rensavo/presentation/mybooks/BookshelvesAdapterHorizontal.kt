package no.rensavo.presentation.mybooks

import android.view.LayoutInflater
import app.model.ReleaseGroupMetaData
import mybooks.HorizontalReleaseGroupAdapter
import util.format.ImageLoader

/**
 * The user's bookshelves in a horizontal list, as the my-books screen lists its release groups;
 * [onClick] gets the clicked bookshelf's id.
 */
class BookshelvesAdapterHorizontal(
    inflater: LayoutInflater,
    imageLoader: ImageLoader,
    onClick: (String) -> Unit,
) : HorizontalReleaseGroupAdapter(inflater, imageLoader, onClick) {

    /** Shows [items] as the list's bookshelves. */
    fun setItems(items: List<ReleaseGroupMetaData>) = submitList(items)
}
