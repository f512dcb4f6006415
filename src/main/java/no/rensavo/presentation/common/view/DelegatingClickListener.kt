/*
 * Routes a click by the kind code: 0 clears the search view, 1 and the rating case call their view
 * model's click handlers, 2 launches a TogglePlaybackContinuation coroutine in the home view
 * model's scope.
 */
package no.rensavo.presentation.common.view

import android.view.View
import androidx.lifecycle.viewModelScope
import app.collection.editable.ReleaseCollectionFragment
import app.home.HomeFragment
import app.home.TogglePlaybackContinuation
import kotlinx.coroutines.launch
import no.rensavo.presentation.home.HomeViewModel
import app.ui.base2.RatingFragment
import rg.y0_2

internal class DelegatingClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The target is cast to the type its kind implies, so a mismatched pair throws
        // ClassCastException; every kind other than 0, 1 and 2 is treated as a RatingFragment.
        when (kind) {
            0 -> (target as BeatSearchView).onClearClicked()
            1 -> (target as ReleaseCollectionFragment).run { viewModel.actions.onClick() }
            2 -> (target as HomeFragment).run {
                val model: HomeViewModel = viewModel
                model.viewModelScope.launch(y0_2.a, block = TogglePlaybackContinuation(model, null))
            }
            else -> (target as RatingFragment).run { viewModel.onClick() }
        }
    }
}
