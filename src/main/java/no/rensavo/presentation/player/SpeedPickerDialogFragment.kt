/*
 * Shows a playback-speed picker that is kept in step with a view model. setupViews feeds each
 * speedLiveData value into the picker. Each picker change writes speedState, updates the speed
 * label and switches the header between normal and custom styling.
 */
package no.rensavo.presentation.player

import androidx.fragment.app.viewModels
import app.lifecycle.observeInLifecycle
import app.resources2.getColorCompat
import app.viewbinding.fragmentViewBinding
import no.rensavo.databinding.DialogFragmentSpeedPickerBinding
import no.rensavo.presentation.common.view.DecimalFormats
import player.ui.HiltPlayerFragment
import ro.echo.R
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class SpeedPickerDialogFragment : HiltPlayerFragment() {
  companion object {
    @JvmField
    val TAG = SpeedPickerDialogFragment::class.java.name
  }

  override val layoutId = R.layout.dialog_fragment_speed_picker
  private val viewModel: SpeedPickerViewModel by viewModels()
  private val binding: DialogFragmentSpeedPickerBinding by fragmentViewBinding(DialogFragmentSpeedPickerBinding::bind)
  /**
   * Lazy, so requireContext runs only at first use in the listener, once the fragment is attached.
   */
  private val defaultTextColor by lazy {
    requireContext().getColorCompat(R.color.neutrals_text_default)
  }
  private val contrastTextColor by lazy {
    requireContext().getColorCompat(R.color.neutrals_text_contrast)
  }

  override fun bindViews() {
    val currentBinding = binding

    // Resets the picker to 1x; this line itself writes nothing to the view model, unlike the
    // listener below.
    currentBinding.btUseNormalSpeed.setOnDebouncedClick {
      currentBinding.valuePicker.speedValue = 1f
    }

    // Example: speed 1.5 is stored in speedState and shown as the DecimalFormats text followed by
    // X.
    currentBinding.valuePicker.setOnValueChangedListener { speed ->
      viewModel.speedState.value = speed
      binding.tvNarrationSpeedValue.text = String.format("%sX", DecimalFormats.format.format(speed))

      // Exact float comparison: only exactly 1f counts as normal, showing the hint and hiding the
      // reset button; any other value gets contrast colours and the custom background.
      if (speed == 1f) {
        binding.tvNarrationSpeedTitle.setTextColor(defaultTextColor)
        binding.tvNarrationSpeedValue.setTextColor(defaultTextColor)
        binding.tvSpeedHint.setVisibleIf(true)
        binding.btUseNormalSpeed.hide()
        binding.layoutHeader.setBackgroundResource(R.drawable.speed_picker_normal_speed_background)
      } else {
        binding.tvNarrationSpeedTitle.setTextColor(contrastTextColor)
        binding.tvNarrationSpeedValue.setTextColor(contrastTextColor)
        binding.tvSpeedHint.hide()
        binding.btUseNormalSpeed.setVisibleIf(true)
        binding.layoutHeader.setBackgroundResource(R.drawable.speed_picker_custom_speed_background)
      }
    }
  }

  override fun setupViews() {
    // Feeds each speedLiveData value back into the picker, so the picker follows the view model's
    // speed.
    observeInLifecycle(viewModel.speedLiveData) { speed -> binding.valuePicker.speedValue = speed }
  }
}
