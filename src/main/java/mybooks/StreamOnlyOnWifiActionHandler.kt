package mybooks

import android.os.Bundle

/**
 * The positive answer of the stream-only-on-Wi-Fi dialog: the release id the dialog was shown for
 * is played after all, with the Wi-Fi-only setting switched off.
 */
class StreamOnlyOnWifiActionHandler(private val fragment: MyBooksSectionedFragment) : Function1<Bundle?, Unit> {
    override fun invoke(args: Bundle?) {
        val releaseId = args?.getString("release_id") ?: return
        fragment.viewModel.confirmStreamOnMeteredNetwork(releaseId)
    }
}
