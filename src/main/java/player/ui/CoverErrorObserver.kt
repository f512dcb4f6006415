/*
 * Shows a nullable view error on the car-mode cover. A null error removes the bottom overlay. Any
 * other error sets a bottom overlay with a message on a danger background.
 */
package player.ui

import app.ui.binding.CarModeBinding
import errors.ViewError
import no.rensavo.presentation.common.view.ReleaseCoverView.CoverOverlayPosition
import ro.echo.R

internal class CoverErrorObserver(private val controller: CarModeBinding) : (ViewError?) -> Unit {
    override fun invoke(error: ViewError?) {
        if (error == null) {
            controller.ivCoverCarMode.removeCoverOverlay(CoverOverlayPosition.BOTTOM)
        } else {
            // NETWORK_FAILURE gets the connection message, and every other error gets the generic
            // message.
            controller.ivCoverCarMode.setCoverOverlay(
                CoverOverlayPosition.BOTTOM,
                controller.root.context.getString(if (error == ViewError.NETWORK_FAILURE) R.string.msg_error_connection else R.string.msg_error_generic),
                R.color.danger_background_default
            )
        }
    }
}
