/*
 * Turns a check in the palette radio group into a view-model call that applies the chosen Palette.
 */
package app.reader.theme

import android.widget.RadioGroup
import app.model.Palette
import ro.echo.R

internal class PaletteCheckListener(private val fragment: ReaderThemeDialogFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Unknown ids, including -1 after a cleared check, become null and skip the call.
        when (checkedId) {
            R.id.rb_palette_black -> Palette.BLACK
            R.id.rb_palette_sepia -> Palette.SEPIA
            R.id.rb_palette_white -> Palette.WHITE
            else -> null
        }?.let {
            fragment.viewModel.applyPalette(it)
        }
    }
}
