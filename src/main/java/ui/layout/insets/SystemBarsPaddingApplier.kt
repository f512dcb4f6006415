/*
 * A reusable insets block for applyInsetsListener. It pads each side by the status and navigation
 * bar insets plus the initial padding. When the keyboard is showing, the keyboard height replaces
 * the bar insets at the bottom.
 */
package ui.layout.insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

internal object SystemBarsPaddingApplier : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(v: View, insets: WindowInsetsCompat, initialPadding: Rect): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

        val left = statusBars.left + navigationBars.left
        val top = statusBars.top + navigationBars.top
        val right = statusBars.right + navigationBars.right
        // For example, a keyboard of 300 gives 300 even with a navigation bar of 48; with no
        // keyboard, the bottom is the bars' sum.
        val bottom = when (ime.bottom) {
            0 -> statusBars.bottom + navigationBars.bottom
            else -> ime.bottom
        }

        v.setPadding(
                left + initialPadding.left,
                top + initialPadding.top,
                right + initialPadding.right,
                bottom + initialPadding.bottom,
        )

        // The insets passed on are reduced by the same totals used as padding, initial padding
        // included.
        return insets.inset(
                left + initialPadding.left,
                top + initialPadding.top,
                right + initialPadding.right,
                bottom + initialPadding.bottom,
        )
    }
}
