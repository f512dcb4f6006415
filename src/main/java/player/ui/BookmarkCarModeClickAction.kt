/*
 * Handles a click on the car-mode bookmark control. It asks the view model to run a
 * CarModeBookmarkAction, behind its user-role check, with the item id read from a string resource.
 */
package player.ui

import android.view.View
import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

                    internal class BookmarkCarModeClickAction(
                    private val fragment: FullScreenPlayerFragment,
            ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            with(fragment.viewModel) {
                checkUserRoleAndExecute(action = CarModeBookmarkAction(
                    viewModel = this,
                    itemId = fragment.getString(R.string.data_car_mode_bookmark)
                ))
            }
        }
    }
