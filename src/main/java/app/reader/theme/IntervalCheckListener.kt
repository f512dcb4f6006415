/*
 * Turns a check in the line-interval radio group into a view-model call that applies the chosen
 * LineInterval.
 */
package app.reader.theme

import android.widget.RadioGroup
import app.model.LineInterval
import ro.echo.R

internal class IntervalCheckListener(private val fragment: ReaderThemeDialogFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Unknown ids, including -1 when the group's check is cleared, map to null, so no call is
        // made.
        when (checkedId) {
            R.id.rb_font_interval_large -> LineInterval.LARGE
            R.id.rb_font_interval_medium -> LineInterval.MEDIUM
            R.id.rb_font_interval_small -> LineInterval.SMALL
            else -> null
        }?.let {
            fragment.viewModel.applyLineInterval(it)
        }
    }
}
