/*
 * Sends a click to one of four fragment actions, chosen by an integer code fixed at construction.
 * Codes 0 and 2 dismiss a dialog fragment, 1 starts the release toggle-or-play work on the Default
 * dispatcher, and any other value exits through the manage-profiles router. Each branch casts
 * target, so a code paired with the wrong fragment type throws ClassCastException on click.
 */
package app.sections

import android.view.View
import androidx.lifecycle.viewModelScope
import manageprofiles.ManageProfilesFragment
import purchase.ReleasePurchaseDialogFragment
import app.release.details.ReleaseDetailsFragment2
import app.release.details.ToggleOrPlayContinuation
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A single OnClickListener which relays its events back into their down-casted Fragment owner.
 */
class ActionClickListener(
    private val action: Int,
    private val target: Fragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(target as ReaderContentDialogFragment) {
                    dismiss()
                }
            }

            1 -> {
                with(target as ReleaseDetailsFragment2) {
                    val model = viewModel
                    // Runs the release action in the view model's coroutine scope
                    model.viewModelScope.launch(Dispatchers.Default) { ToggleOrPlayContinuation(model).toggleOrPlay() }
                }
            }

            2 -> {
                with(target as ReleasePurchaseDialogFragment) {
                    dismiss()
                }
            }

            else -> {
                // Any code other than 0, 1 and 2 lands here, negative values included.
                with(target as ManageProfilesFragment) {
                    viewModel.router.exit()
                }
            }
        }
    }
}
