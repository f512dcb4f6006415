/*
 * Handles a stream confirmation by ignoring its Bundle argument and launching
 * confirmStreamOnMeteredNetwork on the IO dispatcher, within the view model's scope, so the work
 * is tied to that model's lifetime.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamConfirmClickHandler(
    private val fragment: HomeFragment,
) : (Bundle?) -> Unit {
    override fun invoke(
        p1: Bundle?,
    ) {
        val model = fragment.viewModel
        model.viewModelScope.launch(Dispatchers.IO) {
            confirmStreamOnMeteredNetwork(model)
        }
    }
}
