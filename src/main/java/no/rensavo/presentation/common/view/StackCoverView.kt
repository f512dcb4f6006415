/*
 * Shows up to three covers stacked as a source layer, a centre layer and a background layer, with
 * a placeholder icon for empty lists or failed loads. setCovers loads the source cover first and,
 * only once it is ready, posts setCoverImages to load the other two layers. The placeholder
 * drawable is read from XML in init.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.image.ReleaseImageLoader
import app.ui.binding.ViewStackCoverBinding
import app.viewbinding.viewBindingWithInflater
import logging.logInfo
import ro.echo.R
import util.format.ImageLoader
import view.clicks.hide
import view.clicks.setVisibleIf

class StackCoverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: ViewStackCoverBinding by viewBindingWithInflater(StackCoverInflater)

    private val placeholderIcon: Drawable?

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StackCoverView)
        placeholderIcon = attributes.getDrawable(0)
        attributes.recycle()

        binding.ivPlaceholderIcon.setImageDrawable(placeholderIcon)
    }

    /**
     * Called from setCovers after the source cover is ready: the first map goes into the actor
     * slot and the last into the background slot.
     */
    internal fun setCoverImages(imageLoader: ImageLoader, firstCover: Map<Int, String?>?, lastCover: Map<Int, String?>?) {
        val firstCoverView = binding.ivActor.ivCover
        val loader = imageLoader as ReleaseImageLoader
        loader.loadReleaseCover(firstCoverView, firstCover)
        loader.loadReleaseCover(binding.ivBackground.ivCover, lastCover)
    }

    fun setCovers(imageLoader: ImageLoader, covers: List<Map<Int, String?>?>) {
        // An empty list shows the placeholder and leaves every cover view untouched.
        if (covers.isEmpty()) {
            logInfo(EmptyCoversMessage)
            binding.ivPlaceholderIcon.setVisibleIf(true)

            return
        } else {
            binding.ivPlaceholderIcon.hide()
        }

        val sourceCover = covers.first()
        // Missing entries repeat the first cover, e.g. a one-item list fills all three layers with
        // covers[0], and two items give source 0, centre 1, background 0.
        val centerCover = if (1 in covers.indices) covers[1] else sourceCover
        val backgroundCover = if (2 in covers.indices) covers[2] else sourceCover

        // The remaining covers are loaded only after the source cover is ready
        (imageLoader as ReleaseImageLoader).loadImageWithCallbacks(
                target = binding.ivSource.ivCover,
                candidates = sourceCover,
                onResourceReady = {
                    post { setCoverImages(imageLoader, centerCover, backgroundCover) }
                },
                onLoadFailed = { post { binding.ivPlaceholderIcon.setVisibleIf(true) } }
        )
    }
}
