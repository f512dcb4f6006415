/*
 * Shows the player fragment's stream-only-on-Wi-Fi dialog, passing the given id, possibly null,
 * under the "bookmark_id" argument key.
 */
package player.ui

import androidx.core.os.bundleOf
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import no.rensavo.presentation.player.FullScreenPlayerFragment

internal class StreamOnlyOnWifiRef(
    private val fragment: FullScreenPlayerFragment
) : (String?) -> Unit {

    override fun invoke(id: String?) {
        fragment.showStreamOnlyOnWifiDialog(args = bundleOf("bookmark_id" to id))
    }
}
