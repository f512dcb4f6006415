/*
 * When invoked, starts DeleteAllDownloadedReleasesJob for the fragment's view model on the IO
 * dispatcher within viewModelScope and ignores the Bundle.
 */
package app.settings2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SecondSettingClickAction(
    private val fragment: SettingsFragment
) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        with(fragment.viewModel) {
            viewModelScope.launch(context = Dispatchers.IO) {
                DeleteAllDownloadedReleasesJob(this@with).run()
            }
        }
    }
}
