/*
 * Inflates the profile avatar layout directly into a parent and binds four of its children: the
 * avatar image, the active border, the edit overlay and the username text. The parent itself
 * becomes the binding root, so the caller's ViewGroup is modified on every call. Lookups run in
 * that order and stop at the first missing view, whose resource name goes into the thrown
 * exception.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.ViewProfileAvatarBinding
import ro.echo.R

object ProfileAvatarInflater :
  Function2<LayoutInflater, ViewGroup, ViewProfileAvatarBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup): ViewProfileAvatarBinding {
    // The layout is inflated straight into the parent, so children are looked up there
    p1.inflate(R.layout.view_profile_avatar, p2)
    var missingId = R.id.iv_avatar
    val avatar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(p2, R.id.iv_avatar) as ImageView?
    if (avatar != null) {
      missingId = R.id.iv_border_active
      val borderActive = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(p2, R.id.iv_border_active) as ImageView?
      if (borderActive != null) {
        missingId = R.id.iv_profile_edit_overlay
        val editOverlay = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(p2, R.id.iv_profile_edit_overlay) as ImageView?
        if (editOverlay != null) {
          missingId = R.id.tv_profile_username
          val username = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(p2, R.id.tv_profile_username) as MaterialTextView?
          if (username != null) {
            // p2 is passed as the binding root because no separate root view is kept from the
            // inflation.
            return ViewProfileAvatarBinding(p2, avatar, borderActive, editOverlay, username)
          }
        }
      }
    }
    val resourceName = p2.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
