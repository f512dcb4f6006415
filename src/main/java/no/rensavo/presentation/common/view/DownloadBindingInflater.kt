/*
 * Inflates the download control layout into the given parent and returns a ViewDownloadBinding
 * rooted at that parent, holding its button, circular progress indicator and label. Views are
 * resolved in that order, and the first one missing stops the call with a NullPointerException
 * naming its resource.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import no.rensavo.databinding.ViewDownloadBinding
import ro.echo.R

internal object DownloadBindingInflater : (LayoutInflater, ViewGroup) -> ViewDownloadBinding {
  override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewDownloadBinding {
    // With a non-null parent and no attach flag the layout is added to parent, so
    // findChildViewById searches the parent's children; each further call adds another copy.
    inflater.inflate(R.layout.view_download, parent)
    val btDownload: android.widget.ImageButton? = parent.run<ViewGroup, android.widget.ImageButton?>
        {
      android.widget.ImageButton::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.bt_download))
}
    if (btDownload == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.bt_download)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The lookup returns a plain View; Class.cast throws if pb_download is not a
    // CircularProgressIndicator.
    val pbDownload: com.google.android.material.progressindicator.CircularProgressIndicator? =
        parent.run<ViewGroup,
            com.google.android.material.progressindicator.CircularProgressIndicator?> {
      com.google.android.material.progressindicator.CircularProgressIndicator::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.pb_download
          ))
}
    if (pbDownload == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.pb_download)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val tvDownload: android.widget.TextView? = parent.run<ViewGroup, android.widget.TextView?> {
      android.widget.TextView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.tv_download))
}
    if (tvDownload == null) {
      val missingId: kotlin.String = parent.resources.getResourceName(R.id.tv_download)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    return ViewDownloadBinding(parent, btDownload, pbDownload, tvDownload)
  }
}
