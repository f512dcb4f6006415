package dimens

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension in pixels, unrounded. */
fun Context.getDimensionSize(@DimenRes id: Int): Float = resources.getDimension(id)
