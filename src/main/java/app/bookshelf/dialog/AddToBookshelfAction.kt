/*
 * Two ways to add something to a bookshelf: create a new shelf with the given name, or use an
 * existing shelf by its id. Both are Parcelable.
 */
package app.bookshelf.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AddToBookshelfAction : Parcelable {

    @Parcelize
    data class AddToNewBookshelf(val bookshelfName: String) : AddToBookshelfAction

    @Parcelize
    data class AddToExistingBookshelf(val bookshelfId: String) : AddToBookshelfAction

}
