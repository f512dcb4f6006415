package no.rensavo.presentation.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.model.ReleaseType
import app.viewbinding.viewBindingWithInflater
import ro.echo.R
import util.format.ImageLoader
import view.clicks.hide
import view.clicks.show

/**
 * A release cover with text overlays (top right, bottom) and a release type badge at the bottom
 * right. The cover keeps the proportions of the loaded image.
 */
class ReleaseCoverView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    enum class CoverOverlayPosition {
        TOP_RIGHT,
        BOTTOM
    }

    private val binding by viewBindingWithInflater(BindingInflater)

    val ivCover get() = binding.ivInnerReleaseCover

    /**
     * Loads the cover (a URL per size; null shows the placeholder) and sizes the image to it.
     */
    internal fun loadCover(
        imageLoader: ImageLoader,
        cover: Map<Int, String>?,
        adjuster: DimensionAdjuster = DimensionAdjuster.ConstraintRatioAdjuster
    ) {
        val image = binding.ivInnerReleaseCover
        imageLoader.loadImageWithCallbacks(
            image,
            cover,
            // A cover that arrives after the screen's view is destroyed is not sized; a row already
            // detached from it finds no lifecycle, and sizes the image view read here (the binding
            // is cleared then).
            { drawable -> drawable?.takeIf { findViewTreeLifecycleOwner()?.lifecycle?.currentState != Lifecycle.State.DESTROYED }?.let { adjustTo(image, adjuster, it) } },
            {}
        )
    }

    fun setCoverOverlay(position: CoverOverlayPosition, @StringRes textRes: Int) {
        setCoverOverlay(position, context.getString(textRes))
    }

    /**
     * Shows text at position; backgroundTintRes tints the overlay, null keeps its own background.
     */
    fun setCoverOverlay(position: CoverOverlayPosition, text: String, @ColorRes backgroundTintRes: Int? = null) {
        overlayView(position).apply {
            this.text = text
            backgroundTintList = backgroundTintRes?.let {
                ColorStateList.valueOf(ContextCompat.getColor(context, it))
            }
            show()
        }
    }

    fun removeCoverOverlay(position: CoverOverlayPosition) {
        overlayView(position).apply {
            text = null
            hide()
        }
    }

    /** Removes every text overlay and the release type badge. */
    fun removeCoverOverlay() {
        CoverOverlayPosition.values().forEach { removeCoverOverlay(it) }
        binding.ivCoverOverlayBottomRight.hide()
    }

    fun setReleaseTypeOverlay(type: ReleaseType) {
        val icon = when (type) {
            ReleaseType.AUDIO_BOOK -> R.drawable.ic_release_type_audio_book
            ReleaseType.E_BOOK -> R.drawable.ic_release_type_e_book
            ReleaseType.PODCAST -> R.drawable.ic_release_type_podcast
            ReleaseType.UNKNOWN -> null
        }
        binding.ivCoverOverlayBottomRight.apply {
            if (icon != null) {
                setImageResource(icon)
                show()
            } else {
                setImageDrawable(null)
                hide()
            }
        }
    }

    private fun overlayView(position: CoverOverlayPosition) = when (position) {
        CoverOverlayPosition.TOP_RIGHT -> binding.tvCoverOverlayTopRight
        CoverOverlayPosition.BOTTOM -> binding.tvCoverOverlayBottom
    }

    private fun adjustTo(cover: ImageView, adjuster: DimensionAdjuster, drawable: Drawable) {
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        // Before the first layout the view has no size yet, so the adjustment waits for it.
        if (cover.width == 0 && cover.height == 0) {
            cover.post { adjuster.adjust(cover, rect) }
        } else {
            adjuster.adjust(cover, rect)
        }
    }
}
