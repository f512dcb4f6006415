package no.rensavo.presentation.common.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import view.clicks.fadeIn
import view.clicks.fadeOut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import ro.echo.R
import java.util.ArrayList

/**
 * Utility method which sets outline of the view for clipping. [radius] is applied for each corner in pixels
 */
internal fun View.setRoundedCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Width and height are read each time the outline is requested, so the corners follow
            // later size changes.
            outline.setRoundRect(0, 0, width, height, radius)
        }
    }
    // Without this the outline shapes only the shadow and nothing is clipped.
    clipToOutline = true
}

/** Utility method which enables/disables draggable of provided AppBarLayout */
internal fun setAppBarDraggable(vg: AppBarLayout, draggable: Boolean) {
    val layoutParams = vg.layoutParams as? CoordinatorLayout.LayoutParams
    // Does nothing unless the bar sits in a CoordinatorLayout with an AppBarLayout.Behavior
    // already set.
    val behavior = ((layoutParams)?.behavior as? AppBarLayout.Behavior)

    behavior?.setDragCallback(object :
            AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
    })
}

/** Makes the root view span all columns when it is an item of a staggered grid */
internal fun View.setFullSpan() {
    // Uses the root view's params, not this view's. Roots outside a staggered grid are left
    // unchanged.
    val vp = rootView.layoutParams

    if (vp is StaggeredGridLayoutManager.LayoutParams) (vp as? StaggeredGridLayoutManager.LayoutParams).also {
        it?.isFullSpan = true
    }
}

/** Executes provided action when user triggers the keyboard's Done action */
internal fun TextInputEditText.onEditorAction(action: () -> Unit) {
    setOnEditorActionListener(ActionEditorListener(action))
}

/** Same as onEditorAction, for any text field: runs [action] on the keyboard's Done action. */
internal fun TextView.setOnEditorAction(action: () -> Unit) {
    setOnEditorActionListener(ActionEditorListener(action))
}

internal fun ContentLoadingProgressBar.setProgressVisible(visible: Boolean) {
    // Show and hide are posted to the view's thread rather than run in place.
    if (visible) post(::show) else post(::hide)
}

internal fun TabLayout.Tab.setTabTextAppearance(@StyleRes textAppearance: Int) {
    val views = ArrayList<View>()
    // Matches views by the tab's current text, so it must run after the text is set.
    view.findViewsWithText(
        views, text,
        View.FIND_VIEWS_WITH_TEXT
    )
    views.mapNotNull { it as? TextView }.forEach { it.setTextAppearance(textAppearance) }
}

fun View.setVisibleAnimated(boolean: Boolean) {
    if (boolean) fadeIn() else fadeOut()
}

/** Prefixes the web view's user agent with the app name and version */
fun StatefulWebView.appendUserAgent() {
    // Each call prefixes the app name again.
    settings.userAgentString =
        "${context.getString(R.string.app_name)}/1.5.0 ${settings.userAgentString}"
}
