/*
 * Adapts a lambda to PopupMenu's listener; its Boolean result reports whether the item click was
 * handled.
 */
package no.rensavo.presentation.common.view

import android.view.MenuItem
import android.widget.PopupMenu

internal class PopupMenuItemClickListener(private val callback: (MenuItem) -> Boolean) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = callback(item)
}
