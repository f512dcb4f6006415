/*
 * Callback that fills the bookshelf template with the received string and shows the result in a
 * snackbar.
 */
package app.release.details

import ro.echo.R

class BookshelfAddedHandler(private val receiver: ReleaseDetailsFragment2) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        var text: String = receiver.getString(R.string.tv_added_to_bookshelf_template, p1)
        receiver.showSnackbar(text, 0, null)
    }
}
