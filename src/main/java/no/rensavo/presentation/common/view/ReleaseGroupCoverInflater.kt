/*
 * Inflates the release group cover layout and binds an image container plus three cover views
 * (back, front, single) into a ViewReleaseGroupCoverBinding. The container is looked up first,
 * then the covers in that order. Whichever is missing first is named in the thrown
 * NullPointerException, and views after it are not searched.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ViewReleaseGroupCoverBinding
import ro.echo.R

object ReleaseGroupCoverInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, ViewReleaseGroupCoverBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ViewReleaseGroupCoverBinding {
    // With attachToRoot false, inflate returns the layout root, which the binding needs, while the
    // parent still provides layout params.
    val root = p1.inflate(R.layout.view_release_group_cover, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.container_image_group
    val imageGroup = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.container_image_group) as FrameLayout?
    if (imageGroup != null) {
      missingId = R.id.cover_back
      val coverBack = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.cover_back) as CoverView?
      if (coverBack != null) {
        missingId = R.id.cover_front
        val coverFront = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.cover_front) as CoverView?
        if (coverFront != null) {
          missingId = R.id.cover_single
          val coverSingle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.cover_single) as CoverView?
          if (coverSingle != null) {
            // Both the root and the container are expected to be FrameLayouts; a root of another
            // type throws ClassCastException.
            return ViewReleaseGroupCoverBinding(root as FrameLayout, imageGroup, coverBack, coverFront, coverSingle)
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
