package no.rensavo.presentation.common.view

import android.view.View
import android.widget.PopupMenu

/**
 * Dismisses a popup menu when the view it is anchored to leaves the window, so the menu does not
 * outlive its screen; it removes itself from the view then.
 */
class PopupDismissOnDetachListener(
    private val anchor: View,
    private val popupMenu: PopupMenu,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        anchor.removeOnAttachStateChangeListener(this)
        popupMenu.dismiss()
    }
}
