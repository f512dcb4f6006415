/*
 * When invoked, calls deleteFinishedDownloadedReleases on the view model in a new IO coroutine
 * within viewModelScope. The Bundle argument is unused.
 */
package app.settings2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ThirdSettingClickAction(
    private val fragment: SettingsFragment
) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        with(fragment.viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                deleteFinishedDownloadedReleases()
            }
        }
    }
}
