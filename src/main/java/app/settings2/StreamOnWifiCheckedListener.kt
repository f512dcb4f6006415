/*
 * Passes each checked change to StreamOnWifiSettingJob, which runs in an IO coroutine within the
 * view model's scope. The buttonView argument is unused.
 */
package app.settings2

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamOnWifiCheckedListener(private val settingsFragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(settingsFragment.viewModel) {
            viewModelScope.launch(context = Dispatchers.IO) {
                StreamOnWifiSettingJob(this@with, isChecked).run()
            }
        }
    }
}
