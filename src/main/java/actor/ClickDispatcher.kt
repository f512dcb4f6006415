/*
 * Picks one of five fragment actions from an integer code fixed at construction. Codes 0, 1 and 3
 * tell a view model's router to navigate back, code 2 toggles playback, and any other code sends
 * the dark theme. If the code and the fragment type don't match, the cast throws
 * ClassCastException.
 */
package actor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.model.AppTheme
import app.release.details.ReleaseDetailsContainerFragment2
import app.settings2.AppThemeDialogFragment
import bookmarks.BookmarksFragment
import no.rensavo.presentation.player.FullScreenPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ui.togglePlayback

// Click listener shared by several screens; `kind` selects the action run for `target`.
class ClickDispatcher(val kind: Int, val target: Fragment) : View.OnClickListener {
    /**
     * The clicked view is ignored, so v may be null; only kind and target decide the action.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with((target as ActorFragment).viewModel) {
                    router.navigateBack()
                }
            }
            1 -> {
                with((target as BookmarksFragment).viewModel) {
                    router.navigateBack()
                }
            }
            2 -> {
                // The launch returns at once, so playback changes after onClick ends and is
                // abandoned if the view model's scope is cancelled first.
                with(target as FullScreenPlayerFragment) {
                    // Toggles playback in the player view model's scope.
                    viewModel.viewModelScope.launch(Dispatchers.Default) { togglePlayback(viewModel) }
                }
            }
            3 -> {
                with((target as ReleaseDetailsContainerFragment2).viewModel) {
                    router.navigateBack()
                }
            }
            else -> {
                // This includes negative codes and any code above 3.
                with(target as AppThemeDialogFragment) {
                    sendThemeResult(AppTheme.DARK)
                }
            }
        }
    }
}
