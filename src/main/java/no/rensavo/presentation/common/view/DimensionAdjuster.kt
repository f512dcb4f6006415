/*
 * Resizes a view to follow the proportions of a content rectangle through one adjust call with
 * three strategies, which differ in which dimension they keep and what they change. Invalid rects
 * are logged rather than thrown, with each message built lazily as a () -> String.
 */
package no.rensavo.presentation.common.view

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import logging.logError
import logging.logWarn
import kotlin.math.roundToInt

internal interface DimensionAdjuster {

    fun adjust(view: View, rect: RectF)

    object WidthFitAdjuster : DimensionAdjuster {
        override fun adjust(view: View, rect: RectF) {
            // Width is scaled from the measured height, so this must run after measurement; e.g. a
            // 160x90 rect with measuredHeight 180 gives ratio 1.78 and width 320. A zero or
            // negative rect height sets width to 0 instead.
            if (rect.height() > 0.0F) {
                val ratio = rect.width() / rect.height()
                view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                    width = (view.measuredHeight * ratio).roundToInt()
                }
            } else {
                view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                    logWarn(WidthInvalidRectMessage)
                    width = 0
                }
            }
        }

        private object WidthInvalidRectMessage : () -> String {
            override fun invoke(): String = "Content rect does not have valid dimensions"
        }
    }

    object ConstraintRatioAdjuster : DimensionAdjuster {

        override fun adjust(view: View, rect: RectF) {
            when {
                // The parent check comes first, so with a non-ConstraintLayout parent nothing
                // changes even for a valid rect. Sizes are truncated, e.g. a 160.7x90.2 rect
                // becomes the ratio "160:90".
                view.parent !is ConstraintLayout -> logError(RatioParentWarning(view))
                rect.width() > 0 && rect.height() > 0 -> {
                    view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.dimensionRatio = "${rect.width()
                            .toInt()}:${rect.height()
                            .toInt()}"
                    }
                }
                else                                  -> logWarn(RatioInvalidRectMessage)
            }
        }

        private class RatioParentWarning(private val view: View) : () -> String {
            override fun invoke(): String = "CONSTRAINT_DIMENSION_RATIO adjust" +
                " strategy is used but view ".plus(view.id).plus(" parent is not" +
                " instance of ConstraintLayout")
        }

        private object RatioInvalidRectMessage : () -> String {
            override fun invoke(): String = "Content rect does not have valid dimensions"
        }
    }

    object AspectRatioAdjuster : DimensionAdjuster {

        override fun adjust(view: View, rect: RectF) {
            when {
                rect.width() > 0 && rect.height() > 0 -> {
                    // The longer side of the rect decides which current view size is kept: a
                    // 200x100 rect with view width 300 keeps 300 and sets height 150. A square
                    // rect takes the height branch, so width becomes the height. The laid-out
                    // width and height are 0 before the first layout.
                    val (width, height) = when {
                        rect.width() > rect.height() -> view.width to (view.width * (rect.height() / rect.width())).roundToInt()
                        else                         -> (view.height * (rect.width() / rect.height())).roundToInt() to view.height
                    }

                    view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                        this.width = width
                        this.height = height
                    }
                }
                else                                  -> logWarn(AspectInvalidRectMessage)
            }
        }

        private object AspectInvalidRectMessage : () -> String {
            override fun invoke(): String = "Content rect does not have valid dimensions"
        }
    }
}
