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
     * Always eight digits, so a low alpha byte keeps its leading zeros, e.g. 0xFFFF0000 gives
     * "#ffff0000" and 0x00FF0000 gives "#00ff0000".
     */
    fun Int.toColorInt(): Int {
        return Color.parseColor("#" + "%08x".format(this))
    }
}
