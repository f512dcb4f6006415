/*
 * Fills the image children of the inflated rating layout by setting each child's ClipDrawable
 * level between 0 and 10000.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import ro.echo.R

class RatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rating, this, true)
    }

    fun setRating(rating: Float) {
        val clampedRating = if (rating > 5f) 5f else rating
        val wholeRating = clampedRating.toInt()
        // Every child must be an ImageView holding a ClipDrawable, or the casts throw.
        children.forEachIndexed { index, view ->
            val drawable = (view as ImageView).drawable as ClipDrawable
            when {
                // For 3.4, children 0 to 2 are full, child 3 is set to about 4000 and the rest are
                // empty; values above 5 are clamped to 5.
                index + 1 <= wholeRating -> drawable.level = 10000
                index == wholeRating -> {
                    val percentage = clampedRating - wholeRating
                    drawable.level = (10000 * percentage).toInt()
                }
                else -> drawable.level = 0
            }
        }
    }
}
