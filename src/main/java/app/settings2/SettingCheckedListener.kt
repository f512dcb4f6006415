/*
 * Every toggle launches its own IO coroutine in viewModelScope that passes the new checked state
 * to updateDownloadOnWifiSetting. The coroutine runs until it finishes or the view model is
 * cleared.
 */
package app.settings2

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [CompoundButton.OnCheckedChangeListener] that updates the download on WiFi setting.
 */
internal class SettingCheckedListener(
    private val settingsFragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(settingsFragment.viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                updateDownloadOnWifiSetting(isChecked)
            }
        }
    }
}
