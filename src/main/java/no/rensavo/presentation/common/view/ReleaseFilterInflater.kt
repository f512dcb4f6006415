/*
 * Inflates the release filter layout, checks its children and wraps the tab layout and header text
 * in a ViewReleaseFilterBinding. Lookups run in a fixed order (divider, tab layout, header). The
 * first view missing is named in a NullPointerException.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import databinding.ViewReleaseFilterBinding
import ro.echo.R

object ReleaseFilterInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ViewReleaseFilterBinding> {
  override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ViewReleaseFilterBinding {
    val view = inflater.inflate(R.layout.view_release_filter, root, false)
    if (attachToRoot) {
      // Throws NullPointerException if attachment is requested with a null root.
      root!!.addView(view)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.divider
    // The divider is only checked for presence and is not kept in the binding, but its absence
    // still fails inflation.
    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider) as View?) != null) {
      missingId = R.id.tl_filter
      val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tl_filter) as BeatTabLayout?
      if (tabLayout != null) {
        missingId = R.id.tv_releases_header
        val header = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_releases_header) as MaterialTextView?
        if (header != null) {
          return ViewReleaseFilterBinding(view as ConstraintLayout, tabLayout, header)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

}
