package app.palette

import androidx.annotation.ColorInt

/** The reader's colours, as ARGB values. */
data class ReaderColors(
    @ColorInt val background: Int,
    @ColorInt val text: Int,
    @ColorInt val primary: Int,
    @ColorInt val highlight: Int,
    @ColorInt val secondaryText: Int,
    @ColorInt val accent: Int
)
