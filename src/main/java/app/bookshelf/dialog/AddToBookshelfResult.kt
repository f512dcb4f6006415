package app.bookshelf.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the add-to-bookshelf dialog hands back under the caller's "tag": a bookshelf picked, or a new one named. */
sealed class AddToBookshelfResult : Parcelable {

    @Parcelize
    data class ExistingBookshelf(val bookshelfId: String) : AddToBookshelfResult()

    @Parcelize
    data class NewBookshelf(val name: String) : AddToBookshelfResult()
}
