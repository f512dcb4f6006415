/*
 * Compact release row with a cover, a title and an action icon. The icon comes from the first XML
 * attribute at construction and can be swapped through actionIcon, while the title is written to
 * and read from the text view directly. loadCover requests the cover through the release image
 * loader with a small placeholder, fit-center scaling and small rounded corners, and a ready
 * callback also sets the drawable. The action button accepts either a plain click listener or a
 * debounced one.
 */
package no.rensavo.presentation.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.imagemodel.ImageCandidates
import app.image.DrawableReadyCallback
import app.image.ReleaseImageLoader
import app.ui.binding.ViewReleasePanelBinding
import app.viewbinding.viewBindingWithInflater
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ro.echo.R
import util.format.ImageLoader
import com.bumptech.glide.load.resource.bitmap.FitCenter
import view.clicks.setOnDebouncedClick

@SuppressLint("ClickableViewAccessibility")
class ReleasePanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs, 0) {

    private val binding: ViewReleasePanelBinding by viewBindingWithInflater(ReleasePanelInflater)

    var actionIcon: Drawable?
        get() = binding.ivAction.drawable
        set(value) {
            binding.ivAction.setImageDrawable(value)
        }

    val releaseTitle: CharSequence?
        get() = binding.tvTitle.text

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ReleasePanelView)
        actionIcon = attributes.getDrawable(0)
        attributes.recycle()
    }

    fun loadCover(imageLoader: ImageLoader, covers: Map<Int, String?>?) {
        val coverView = binding.coverView
        val ivCover = coverView.ivCover
        // post defers the assignment to the view's message queue instead of running it inside the
        // image callback.
        val onCoverReady: (Drawable?) -> Unit = { drawable ->
            coverView.post { coverView.ivCover.setImageDrawable(drawable) }
        }
        // The caller must pass a ReleaseImageLoader; any other ImageLoader throws
        // ClassCastException here.
        val loader = imageLoader as ReleaseImageLoader

        loader.requestManager
                ?.load(ImageCandidates(covers))
                ?.placeholder(loader.getDrawable(R.drawable.placeholder_release_cover_small))
                ?.transform(FitCenter(), RoundedCorners(loader.getDimension(R.dimen.iv_corner_radius_small)))
                ?.listener(DrawableReadyCallback(onCoverReady))
                ?.into(ivCover)
    }

    fun setReleaseTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setActionActivated(activated: Boolean) {
        binding.ivAction.isActivated = activated
    }

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        binding.ivAction.setOnClickListener(listener)
    }

    fun setOnActionThrottledClickListener(listener: View.OnClickListener?) {
        val actionButton = binding.ivAction
        // A null listener clears clicks directly, because the debounced lambda would call onClick
        // on it.
        if (listener == null) {
            actionButton.setOnClickListener(null)
        } else {
            // The debounced lambda reports the action view itself as the clicked view.
            actionButton.setOnDebouncedClick { listener.onClick(actionButton) }
        }
    }
}
