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
    // Inflated detached; attachToRoot adds it to root, which must then be non-null.
    val view = inflater.inflate(R.layout.view_release_filter, root, false)
    if (attachToRoot) {
      root!!.addView(view)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.divider
    // The divider is only checked for presence; the binding does not keep it.
    if ((o0.a_2.g(R.id.divider, view) as View?) != null) {
      missingId = R.id.tl_filter
      val tabLayout = o0.a_2.g(R.id.tl_filter, view) as BeatTabLayout?
      if (tabLayout != null) {
        missingId = R.id.tv_releases_header
        val header = o0.a_2.g(R.id.tv_releases_header, view) as MaterialTextView?
        if (header != null) {
          // The root must be a ConstraintLayout; the tab layout and header become the binding
          // fields.
          return ViewReleaseFilterBinding(view as ConstraintLayout, tabLayout, header)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

}
