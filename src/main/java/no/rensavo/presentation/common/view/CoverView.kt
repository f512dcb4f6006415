/*
 * Frames a cover image with an optional coloured border and rounded corners read from XML
 * attributes, and sizes itself to fit the image once it has been measured. The border is the
 * view's background showing through padding derived from borderWidth. Every drawable passed to
 * setCoverImage is inset by the same borderWidth before WidthFitAdjuster sizes the root.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.setPadding
import graphics.borderPadding
import graphics.withBorderInset
import kotlin.properties.Delegates
import no.rensavo.databinding.ViewCoverBinding
import app.resources2.getColorCompat
import dimens.getDimensionSize
import ro.echo.R
import app.viewbinding.viewBinding

class CoverView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Both are set once in init from the styled attributes, with dimension resources as fallbacks;
     * reading them earlier throws.
     */
    private var cornerRadius: Float by Delegates.notNull()
    private var borderWidth: Float by Delegates.notNull()

    private val binding by viewBinding(CoverBindingInflater)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CoverView, 0, 0).apply {
            cornerRadius = getDimension(
                1,
                context.getDimensionSize(R.dimen.iv_corner_radius_regular)
            )

            borderWidth = getDimension(
                0,
                context.getDimensionSize(R.dimen.iv_border_width_regular)
            )

            recycle()
        }
        // A width of zero or less sets no background or padding, so no border shows.
        if (borderWidth > 0) {
            setBackgroundColor(context.getColorCompat(R.color.iv_border))
            setPadding(borderWidth.borderPadding)
        }

        setRoundedCorners(cornerRadius)
    }

    fun setCoverImage(drawable: Drawable) {
        val adjuster = DimensionAdjuster.WidthFitAdjuster
        val cover = binding.ivCover
        // The cover has to be measured before its size can be adjusted
        if (cover.measuredHeight <= 0) {
            // Before the first layout the measured height is 0. The adjustment is therefore
            // deferred with post, so it runs later on the UI thread once layout has happened.
            cover.post { adjuster.applyAdjustment(drawable) }
        } else {
            adjuster.applyAdjustment(drawable)
        }
    }

    val ivCover: ImageView
        get() = binding.ivCover

    private fun DimensionAdjuster.applyAdjustment(drawable: Drawable) {
        adjust(
            binding.root,
            drawable.withBorderInset(borderWidth)
        )
    }
}
