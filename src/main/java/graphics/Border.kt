package graphics

import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/** Padding in whole pixels that leaves room for a border of this width. */
val Float.borderPadding: Int
    get() = ceil(this).toInt()

/** The drawable's intrinsic size grown by the border on every side. */
fun Drawable.withBorderInset(borderWidth: Float): RectF =
    RectF(0f, 0f, intrinsicWidth + 2 * borderWidth, intrinsicHeight + 2 * borderWidth)
