/*
 * Applies a playback state to the fragment's two play buttons, as a one-argument function bound to
 * bindActivePlaybackState.
 */
package app.release.details

import app.content3.ReleasePlaybackStateViewData
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName")
internal class PlaybackStateBinder(
    receiver: ReleaseDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "bindActivePlaybackState",
    "bindActivePlaybackState(Lno/rensavo/presentation/common/model/ReleasePlaybackStateViewData;)V",
    0
),
    (ReleasePlaybackStateViewData) -> Any? {

    override fun invoke(playbackState: ReleasePlaybackStateViewData) {
        val binding = (receiver as ReleaseDetailsFragment).binding
        // Both buttons receive the same state object, so after each call the primary and secondary
        // buttons show the same playback state.
        binding.playButton.playbackState = playbackState
        binding.secondaryPlayButton.playbackState = playbackState
    }
}
