/*
 * Inflates the placeholder layout and binds its image, subtitle and title views into a
 * ViewPlaceholderBinding. Children are looked up one at a time in a fixed order. The first one not
 * found stops the search and is named in the thrown exception.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ViewPlaceholderBinding
import ro.echo.R

object PlaceholderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ViewPlaceholderBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ViewPlaceholderBinding {
    // Passing false returns the layout's own root rather than the parent, while the parent still
    // supplies layout params.
    val root = p1.inflate(R.layout.view_placeholder, p2, false)
    if (p3) {
      // Asking to attach with a null parent throws NullPointerException here.
      p2!!.addView(root)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.iv_placeholder
    val image = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.iv_placeholder) as ImageView?
    if (image != null) {
      missingId = R.id.tv_placeholder_subtitle
      val subtitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_placeholder_subtitle) as TextView?
      if (subtitle != null) {
        missingId = R.id.tv_placeholder_title
        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_placeholder_title) as TextView?
        if (title != null) {
          return ViewPlaceholderBinding(root as LinearLayout, image, subtitle, title)
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
