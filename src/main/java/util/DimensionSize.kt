package util

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension in whole pixels, as a size (rounded, at least 1 px when not zero). */
fun getDimensionSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
