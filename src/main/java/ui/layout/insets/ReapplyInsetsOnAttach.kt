/*
 * Requests an insets dispatch on the first attach, then removes itself so it runs once.
 */
package ui.layout.insets

import android.view.View

internal class ReapplyInsetsOnAttach : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
