/*
 * Each checked change on the switch starts OfflineModeSettingJob with the new state in a separate
 * IO coroutine within the view model's scope.
 */
package app.settings2

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [CompoundButton.OnCheckedChangeListener] that handles checked-change events for toggling Offline
 * Mode.
 */
internal class OfflineModeCheckedListener(
    private val settingsFragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(settingsFragment.viewModel) {
            viewModelScope.launch(context = Dispatchers.IO) {
                // this@with is the view model, not the coroutine scope created by launch.
                OfflineModeSettingJob(this@with, isChecked).run()
            }
        }
    }
}
