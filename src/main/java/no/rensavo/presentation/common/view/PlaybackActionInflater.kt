/*
 * Inflates the play button layout, optionally adds it to the given parent, and binds its action
 * image and text into a ViewBtPlayBinding. The image is looked up before the text. The first one
 * missing is reported by resource name in a NullPointerException.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.rensavo.databinding.ViewBtPlayBinding
import ro.echo.R

object PlaybackActionInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ViewBtPlayBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ViewBtPlayBinding {
    val root = p1.inflate(R.layout.view_bt_play, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    // Id of the child view being looked up, reported if it is missing
    var missingId = R.id.iv_playback_action
    val actionImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.iv_playback_action) as ImageView?
    if (actionImage != null) {
      missingId = R.id.tv_playback_action
      val actionText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_playback_action) as TextView?
      if (actionText != null) {
        // The cast fails with ClassCastException if the layout root is not a LinearLayout.
        return ViewBtPlayBinding(root as LinearLayout, actionImage, actionText)
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
