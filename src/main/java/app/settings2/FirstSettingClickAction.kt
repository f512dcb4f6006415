/*
 * When invoked, runs Logout for the fragment's view model in a new IO coroutine within
 * viewModelScope and ignores the Bundle argument.
 */
package app.settings2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FirstSettingClickAction(
    private val fragment: SettingsFragment
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        with(fragment.viewModel) {
            viewModelScope.launch(context = Dispatchers.IO) {
                Logout(this@with).run()
            }
        }
    }
}
