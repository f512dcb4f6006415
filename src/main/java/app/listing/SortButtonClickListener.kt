/*
 * Opens a popup menu anchored on the sort button when invoked. Picking an item does four things in
 * order: it sets the button text, stores the chosen SortType in the adapter's selectedSort and
 * sortingState, and calls onSortSelected. After show(), the popup is dismissed at once if the
 * button is detached; otherwise it is dismissed when the button detaches.
 */
package app.listing

import android.view.View
import android.widget.PopupMenu
import androidx.core.view.ViewCompat
import app.model.SortType
import com.google.android.material.button.MaterialButton
import no.rensavo.presentation.common.view.PopupDismissOnDetachListener
import no.rensavo.presentation.common.view.PopupMenuItemClickListener
import ro.echo.R

internal class SortButtonClickListener(
    private val button: MaterialButton,
    private val adapter: SortingOptionsAdapter
) : (View) -> Unit {

    override fun invoke(target: View) {
        val popupMenu = PopupMenu(button.context, button).apply {
            menuInflater.inflate(adapter.menuRes, menu)
            setOnMenuItemClickListener(PopupMenuItemClickListener {
                button.text = it.title
                // Any menu id other than the two matched falls back to SORT_DEFAULT.
                adapter.selectedSort = when (it.itemId) {
                    R.id.sort_author_name -> SortType.AUTHOR_NAME
                    R.id.sort_book_title -> SortType.TITLE
                    else -> SORT_DEFAULT
                }.also { adapter.sortingState.sortType = it }
                adapter.onSortSelected(adapter.selectedSort)
                // Returning true marks the menu click as handled.
                true
            })
        }
        popupMenu.show()

        // This check runs after show(), so a popup opened on a detached button closes immediately.
        if (!ViewCompat.isAttachedToWindow(button)) {
            popupMenu.dismiss()
        } else {
            button.addOnAttachStateChangeListener(PopupDismissOnDetachListener(button, popupMenu))
        }
    }

    companion object {

        private val SORT_DEFAULT = SortType.DATE_OF_PUBLICATION
    }
}
