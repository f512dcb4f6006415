/*
 * Inflates the avatar layout straight into the given parent and builds a ViewAvatarBinding whose
 * root is that parent, after checking that both image views exist.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import no.rensavo.databinding.ViewAvatarBinding
import ro.echo.R

internal object AvatarBindingInflater : (LayoutInflater, ViewGroup) -> ViewAvatarBinding {
  override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewAvatarBinding {
    // The two-argument inflate attaches the layout to parent, so the lookups below search the
    // parent; calling this again on the same parent adds another copy of the layout.
    inflater.inflate(R.layout.view_avatar, parent)
    val ivAvatar: android.widget.ImageView? = parent.run<ViewGroup, android.widget.ImageView?> {
      android.widget.ImageView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_avatar))
}
    // A missing view throws NullPointerException with its resource name.
    if (ivAvatar == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.iv_avatar)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val ivBorderActive: android.widget.ImageView? = parent.run<ViewGroup, android.widget.ImageView?> {
      android.widget.ImageView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_border_active))
}
    if (ivBorderActive == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.iv_border_active)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    return ViewAvatarBinding(parent, ivAvatar, ivBorderActive)
  }
}
