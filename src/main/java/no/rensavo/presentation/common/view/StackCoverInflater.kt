/*
 * Inflates the stacked cover layout and binds the back, front and middle cover views plus a
 * placeholder icon into a ViewStackCoverBinding. Lookups run in that order, and each sets
 * missingId first, so the first absent view is the one named in the NullPointerException. No views
 * after it are searched.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewStackCoverBinding
import ro.echo.R

object StackCoverInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, ViewStackCoverBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): ViewStackCoverBinding {
    // attachToRoot is false so that the inflated root, not the parent, is returned and can be cast
    // below.
    val nativeBinding = p1.inflate(R.layout.view_stack_cover, p2, false)
    if (p3) {
      // Attaching is done by hand; a null p2 with p3 true throws here.
      p2!!.addView(nativeBinding)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.cover_back
    val coverBack = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.cover_back) as CoverView?
    if (coverBack != null) {
      missingId = R.id.cover_front
      val coverFront = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.cover_front) as CoverView?
      if (coverFront != null) {
        missingId = R.id.cover_middle
        val coverMiddle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.cover_middle) as CoverView?
        if (coverMiddle != null) {
          missingId = R.id.iv_placeholder_icon
          val placeholderIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(nativeBinding, R.id.iv_placeholder_icon) as ImageView?
          if (placeholderIcon != null) {
            // A root other than ConstraintLayout throws ClassCastException.
            return ViewStackCoverBinding(nativeBinding as ConstraintLayout, coverBack, coverFront, coverMiddle, placeholderIcon)
          }
        }
      }
    }
    val resourceName = nativeBinding.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
