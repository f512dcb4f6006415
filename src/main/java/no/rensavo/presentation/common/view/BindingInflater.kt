/*
 * Inflates the release cover layout and binds its four required child views into a
 * ViewReleaseCoverBinding. The object matches the (inflater, parent, attach) function type, so it
 * can be passed wherever such an inflater function is expected. Each child is looked up only if
 * the previous one was found, and the binding is built only when all four exist. Otherwise a
 * NullPointerException names the first missing id.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewReleaseCoverBinding
import ro.echo.R

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewReleaseCoverBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewReleaseCoverBinding {
        // Inflates without attaching so the root view itself is returned; it is attached by hand
        // below only when asked, and a null parent then throws.
        val root = inflater.inflate(R.layout.view_release_cover, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // The layout root must be a ConstraintLayout, or this cast throws before any child lookup.
        val rootLayout = root as ConstraintLayout
        // Id of the required child view that is looked up last, reported when it is missing
        var missingId = R.id.iv_cover_overlay_bottom_right
        val ivCoverOverlayBottomRight = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.iv_cover_overlay_bottom_right) as ImageView?
        if (ivCoverOverlayBottomRight != null) {
            // Before each lookup, missingId is moved to the id about to be looked up, so a null
            // result leaves it naming that view; if iv_inner_release_cover is absent, control
            // falls through with missingId set to it.
            missingId = R.id.iv_inner_release_cover
            val ivInnerReleaseCover = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.iv_inner_release_cover) as ImageView?
            if (ivInnerReleaseCover != null) {
                missingId = R.id.tv_cover_overlay_bottom
                val tvCoverOverlayBottom = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_cover_overlay_bottom) as TextView?
                if (tvCoverOverlayBottom != null) {
                    missingId = R.id.tv_cover_overlay_top_right
                    val tvCoverOverlayTopRight = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_cover_overlay_top_right) as TextView?
                    if (tvCoverOverlayTopRight != null) {
                        return ViewReleaseCoverBinding(
                            rootLayout,
                            rootLayout,
                            ivCoverOverlayBottomRight,
                            ivInnerReleaseCover,
                            tvCoverOverlayBottom,
                            tvCoverOverlayTopRight
                        )
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
