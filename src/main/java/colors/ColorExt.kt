package colors

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** The same colour with its alpha channel set to [alpha] (0..255). */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)
