/*
 * Updates the car-mode progress bar from a playback progress value.
 */
package player.ui

import app.ui.binding.CarModeBinding
import playback2.PlaybackProgress

class ProgressBarBinder(private val binding: CarModeBinding) : (PlaybackProgress) -> Unit {

    override fun invoke(progress: PlaybackProgress) {
        binding.pbProgressCarMode.apply {
            // Max is changed only when the total duration differs. It is set before the position,
            // so the new position is not clamped to an old, smaller max.
            if (max != progress.totalDuration) {
                max = progress.totalDuration
            }
            setProgress(progress.absolutePosition)
        }
    }
}
