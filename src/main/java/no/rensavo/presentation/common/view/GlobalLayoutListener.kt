package no.rensavo.presentation.common.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs action on the view's next global layout, then stops listening.
 */
class GlobalLayoutListener(
    private val view: View,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action()
    }
}
