/*
 * Shows user slider moves as progress text, formatting value divided by valueTo, so 30 of 120
 * gives 0.25.
 */
package app.reader2

import com.google.android.material.slider.Slider

internal class SliderChangeListener(
    private val owner: ReaderFragment,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            owner.binding.progressText.setText(owner.formatProgress(value / slider.valueTo))
        }
    }
}
