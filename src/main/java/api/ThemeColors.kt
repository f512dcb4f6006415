package api

import android.graphics.Color
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme

object ThemeColors {
    val defaultTheme: ReaderTheme = ReaderTheme(
        1.0,
        LineInterval.SMALL,
        Palette.WHITE,
        ReaderFont.DEFAULT
    )

    /**
     * toHexString drops leading zeros, and parseColor accepts only six or eight digits, e.g.
     * 0xFFFF0000 gives "#ffff0000".
     */
    fun Int.toColorInt(): Int {
        return Color.parseColor("#" + Integer.toHexString(this))
    }
}
