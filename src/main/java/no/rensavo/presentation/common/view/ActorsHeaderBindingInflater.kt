/*
 * Builds a ViewActorsHeaderBinding by inflating the actors header layout and resolving each of its
 * required child views by ID. Every lookup is followed by a null check, so the first missing view
 * stops inflation with a NullPointerException naming its resource, and no binding is returned. The
 * object matches the three-argument (inflater, parent, attach) signature, so it can be passed
 * wherever such a binding factory is expected.
 */
package no.rensavo.presentation.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SectionBinding
import no.rensavo.databinding.ViewActorsHeaderBinding
import ro.echo.R

internal object ActorsHeaderBindingInflater :
  (LayoutInflater, ViewGroup?, kotlin.Boolean) -> ViewActorsHeaderBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: kotlin.Boolean,
  ): ViewActorsHeaderBinding {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // but attaching waits for the explicit addView below, so the caller's flag alone decides
    // whether the view joins the parent.
    val root: View = inflater.inflate(R.layout.view_actors_header, parent, false)
    // When attachToParent is true the parent must be non-null, or the !! throws a
    // NullPointerException.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // The images container is only required to be present, it is not part of the binding
    val containerImages: android.widget.FrameLayout? =
        root.run<View, android.widget.FrameLayout?> {
      // Class.cast throws ClassCastException if the view exists but has another type, and passes
      // null through, so an absent view is caught by the check below.
      android.widget.FrameLayout::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.container_actors_images))
}
    // Missing views are reported by their full resource name taken from root.resources, so the
    // message points at the layout entry to fix.
    if (containerImages == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.container_actors_images)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val containerMultiple: ConstraintLayout? = root.run<View, ConstraintLayout?> {
      ConstraintLayout::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.container_multiple_actors_info))
}
    if (containerMultiple == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.container_multiple_actors_info)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // This child is not stored as a plain view: it is handed to SectionBinding.bindActor and the
    // resulting binding is kept. A missing child makes run return null early, so the same check
    // below fires.
    val containerSingle: SectionBinding? = root.run<View, SectionBinding?> {
      val rootView: View = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.container_single_actor_info)
          ?: return@run null
      SectionBinding.bindActor(rootView)
    }
    if (containerSingle == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.container_single_actor_info)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val ivFirstActorPhoto: CoverView? =
        root.run<View, CoverView?> {
      CoverView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_first_actor_photo))
}
    if (ivFirstActorPhoto == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.iv_first_actor_photo)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val ivSecondActorPhoto: CoverView? =
        root.run<View, CoverView?> {
      CoverView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_second_actor_photo))
}
    if (ivSecondActorPhoto == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.iv_second_actor_photo)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val ivThirdActorPhoto: CoverView? =
        root.run<View, CoverView?> {
      CoverView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.iv_third_actor_photo))
}
    if (ivThirdActorPhoto == null) {
      val missingId: kotlin.String =
          root.resources.getResourceName(R.id.iv_third_actor_photo)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val tvActorHeader: android.widget.TextView? = root.run<View, android.widget.TextView?> {
      android.widget.TextView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.tv_actor_header))
}
    if (tvActorHeader == null) {
      val missingId: kotlin.String = root.resources.getResourceName(R.id.tv_actor_header)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val tvActorsCount: com.google.android.material.textview.MaterialTextView? =
        root.run<View, com.google.android.material.textview.MaterialTextView?> {
      com.google.android.material.textview.MaterialTextView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.tv_actors_count))
}
    if (tvActorsCount == null) {
      val missingId: kotlin.String = root.resources.getResourceName(R.id.tv_actors_count)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val tvActorsNames: no.rensavo.presentation.common.view.textview.ChainTextView? =
        root.run<View, no.rensavo.presentation.common.view.textview.ChainTextView?> {
      no.rensavo.presentation.common.view.textview.ChainTextView::class.java.cast(androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(this, R.id.tv_actors_names))
}
    if (tvActorsNames == null) {
      val missingId: kotlin.String = root.resources.getResourceName(R.id.tv_actors_names)
      throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
    // with ClassCastException. The argument order must match ViewActorsHeaderBinding's
    // constructor.
    return ViewActorsHeaderBinding(root as ConstraintLayout,
        containerMultiple,
        containerSingle,
        ivFirstActorPhoto,
        ivSecondActorPhoto,
        ivThirdActorPhoto,
        tvActorHeader,
        tvActorsCount,
        tvActorsNames)
  }
}
