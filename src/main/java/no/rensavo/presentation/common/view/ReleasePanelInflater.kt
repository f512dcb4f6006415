/*
 * Inflates the release panel layout and binds its action button, cover and title into a
 * ViewReleasePanelBinding. Each lookup updates missingId before it runs, so the exception names
 * exactly the view that is absent. For example, a missing cover reports cover_release's resource
 * name even though the button was found.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewReleasePanelBinding
import ro.echo.R

object ReleasePanelInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, ViewReleasePanelBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ViewReleasePanelBinding {
    val nativeBinding = p1.inflate(R.layout.view_release_panel, p2, false)
    if (p3) {
      // A null parent with attachment requested fails at this !! with NullPointerException.
      p2!!.addView(nativeBinding)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.bt_release_panel_action
    val actionButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.bt_release_panel_action) as ImageButton?
    if (actionButton != null) {
      missingId = R.id.cover_release
      val cover = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.cover_release) as CoverView?
      if (cover != null) {
        missingId = R.id.tv_release_panel_title
        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.tv_release_panel_title) as TextView?
        if (title != null) {
          // The root must be a ConstraintLayout, or this cast throws.
          return ViewReleasePanelBinding(nativeBinding as ConstraintLayout, actionButton, cover, title)
        }
      }
    }
    val resourceName = nativeBinding.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
