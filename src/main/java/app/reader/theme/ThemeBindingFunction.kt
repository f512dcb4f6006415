/*
 * Builds the reader theme binding from an inflated root by looking up each child view by id. The
 * id variable is set just before each required lookup, so when one comes back null the run block
 * exits early and the error names that id. Some lookups only confirm that a view is present, and
 * their results are discarded.
 */
package app.reader.theme

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DialogFragmentReaderThemeBinding
import app.views.ViewFinder
import com.google.android.material.tabs.TabLayout
import ro.echo.R

/**
 * Binds the reader theme layout, throwing when a required child view is missing.
 */
internal object ThemeBindingFunction : (View) -> DialogFragmentReaderThemeBinding {
    override fun invoke(view: View): DialogFragmentReaderThemeBinding {
        // Starts at the first required id, so a missing decrease button reports its own name.
        var id = R.id.bt_font_decrease
        // return@run leaves only this block and falls through to the throw below, while the return
        // inside the block returns from invoke.
        run {
            val btFontDecrease = ViewFinder.findChild(R.id.bt_font_decrease, view) as ImageButton? ?: return@run
            id = R.id.bt_font_increase
            val btFontIncrease = ViewFinder.findChild(R.id.bt_font_increase, view) as ImageButton? ?: return@run
            // container_font and gl_center are not required: a null result is not checked and does
            // not change id.
            val containerFont = ViewFinder.findChild(R.id.container_font, view) as ConstraintLayout?
            id = R.id.container_font_step
            ViewFinder.findChild(R.id.container_font_step, view) as LinearLayout? ?: return@run
            val glCenter = ViewFinder.findChild(R.id.gl_center, view) as Guideline?
            id = R.id.rb_font_interval_large
            ViewFinder.findChild(R.id.rb_font_interval_large, view) as RadioButton? ?: return@run
            id = R.id.rb_font_interval_medium
            ViewFinder.findChild(R.id.rb_font_interval_medium, view) as RadioButton? ?: return@run
            id = R.id.rb_font_interval_small
            ViewFinder.findChild(R.id.rb_font_interval_small, view) as RadioButton? ?: return@run
            id = R.id.rb_palette_black
            ViewFinder.findChild(R.id.rb_palette_black, view) as RadioButton? ?: return@run
            id = R.id.rb_palette_sepia
            ViewFinder.findChild(R.id.rb_palette_sepia, view) as RadioButton? ?: return@run
            id = R.id.rb_palette_white
            ViewFinder.findChild(R.id.rb_palette_white, view) as RadioButton? ?: return@run
            id = R.id.rg_font_interval
            val rgFontInterval = ViewFinder.findChild(R.id.rg_font_interval, view) as RadioGroup? ?: return@run
            id = R.id.rg_palette
            val rgPalette = ViewFinder.findChild(R.id.rg_palette, view) as RadioGroup? ?: return@run
            id = R.id.tl_font_indicator
            val tlFontIndicator = ViewFinder.findChild(R.id.tl_font_indicator, view) as TabLayout? ?: return@run
            id = R.id.vp_font
            val vpFont = ViewFinder.findChild(R.id.vp_font, view) as ViewPager2? ?: return@run
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException
            // instead of the message below.
            return DialogFragmentReaderThemeBinding(
                view as ConstraintLayout,
                btFontDecrease,
                btFontIncrease,
                rgFontInterval,
                rgPalette,
                tlFontIndicator,
                vpFont
            )
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
