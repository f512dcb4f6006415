/*
 * Hosts the reader theme controls: a font pager, size buttons and two radio groups whose changes
 * go to ReaderThemeViewModel, while the view model's theme is rendered back into the same
 * controls. bindViews wires the inputs, observeData subscribes, and bindTheme updates the views
 * without letting the radio listeners echo changes back.
 */
package app.reader.theme

import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.autocleared.autoCleared as fragmentValue
import app.lifecycle.observeInLifecycle
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderTheme
import app.viewbinding.fragmentViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import no.rensavo.presentation.reader.theme.ReaderThemeViewModel
import ro.echo.R
import view.clicks.setOnDebouncedClick

/**
 * `DialogFragment` for applying style changes to the reader layout.
 */
class ReaderThemeDialogFragment : HiltReaderThemeDialogFragment() {
    /**
     * The resource ID of the associated layout.
     */
    override val layoutId: Int = R.layout.dialog_fragment_reader_theme

    /**
     * Actual view model instance associated with this fragment.
     */
    internal val viewModel by viewModels<ReaderThemeViewModel>()
    private val binding by fragmentViewBinding(ThemeBindingFunction)
    /**
     * Assigned in bindViews; the page callback reads its fonts array to turn a page index into a
     * font.
     */
    private var fontAdapter by fragmentValue<ReaderFontAdapter>()
    /**
     * Kept as fields so bindTheme can detach and reattach the same instances.
     */
    private val intervalListener = IntervalCheckListener(this)
    private val paletteListener = PaletteCheckListener(this)

    override fun bindViews() {
        fontAdapter = ReaderFontAdapter()
        binding.vpFont.adapter = fontAdapter
        binding.vpFont.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Last page reported by onPageSelected, starting at the first font. The font is
                // applied only once scrolling settles, so a fling across several pages sends one
                // applyFont rather than one per page.
                var position = 0

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        viewModel.applyFont(fontAdapter.fonts[position])
                    }
                }

                override fun onPageSelected(page: Int) {
                    position = page
                }
            }
        )
        // Links the tab strip to the pager so each font page gets an indicator tab; the empty
        // configurer leaves the tabs without text or icons.
        TabLayoutMediator(binding.tlFontIndicator, binding.vpFont) { _, _ -> }.attach()
        binding.btFontIncrease.setOnDebouncedClick { viewModel.increaseFontSize() }
        binding.btFontDecrease.setOnDebouncedClick { viewModel.decreaseFontSize() }
        binding.rgFontInterval.setOnCheckedChangeListener(intervalListener)
        binding.rgPalette.setOnCheckedChangeListener(paletteListener)
    }

    override fun observeData() {
        observeInLifecycle(viewModel.theme, ::bindTheme)
    }

    private fun bindTheme(theme: ReaderTheme) {
        // Selecting the tab moves the pager to the theme's font; getTabAt returns null when no tab
        // exists for that ordinal, and then nothing happens.
        binding.tlFontIndicator.getTabAt(theme.font.ordinal)?.select()
        with(binding.rgFontInterval) {
            // Detaching first keeps the programmatic check from calling applyLineInterval again
            // for a value the view model already holds.
            setOnCheckedChangeListener(null)
            check(
                when (theme.lineInterval) {
                    LineInterval.SMALL -> R.id.rb_font_interval_small
                    LineInterval.MEDIUM -> R.id.rb_font_interval_medium
                    LineInterval.LARGE -> R.id.rb_font_interval_large
                }
            )
            setOnCheckedChangeListener(intervalListener)
        }
        with(binding.rgPalette) {
            setOnCheckedChangeListener(null)
            check(
                when (theme.palette) {
                    Palette.WHITE -> R.id.rb_palette_white
                    Palette.SEPIA -> R.id.rb_palette_sepia
                    Palette.BLACK -> R.id.rb_palette_black
                }
            )
            setOnCheckedChangeListener(paletteListener)
        }
    }

    companion object {
        /**
         * The class name of this `DialogFragment`.
         */
        internal val CLASS_NAME: String =
            ReaderThemeDialogFragment::class.java.name
    }
}
