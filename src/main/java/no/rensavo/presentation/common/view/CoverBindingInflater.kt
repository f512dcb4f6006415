/*
 * Inflates the cover layout into the given parent, which becomes the binding's root, and requires
 * the single cover image view to be present.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import no.rensavo.databinding.ViewCoverBinding
import ro.echo.R

internal object CoverBindingInflater : (LayoutInflater, ViewGroup) -> ViewCoverBinding {
  override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewCoverBinding {
    inflater.inflate(R.layout.view_cover, parent)
    val ivCover: android.widget.ImageView? = parent.run<ViewGroup, android.widget.ImageView?> {
      android.widget.ImageView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_cover))
}
    // If the layout lacks iv_cover, the call fails with a NullPointerException naming that
    // resource instead of returning a binding.
    if (ivCover == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.iv_cover)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    return ViewCoverBinding(parent, ivCover)
  }
}
