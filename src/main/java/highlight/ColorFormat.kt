package highlight

import android.graphics.Color

/** Writes ARGB colours in CSS form. */
object ColorFormat {
    /** The RRGGBBAA hex digits (CSS order) of [color], e.g. 0x80FF0000 reads "FF000080". */
    fun toHex(color: Int): String =
        String.format("%06X%02X", color and 0xFFFFFF, Color.alpha(color))
}
