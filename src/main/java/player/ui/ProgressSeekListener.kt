/*
 * Links a seek bar to the download state holder. User drags copy the position and max onto the
 * holder's progress bar and report the position. Touch start sets tracking. Release passes the
 * progress bar value to the seek listener, clears tracking and marks a seek as pending.
 */
package player.ui

import android.widget.SeekBar
import app.fragment.Utils
import app.ui.binding.PlayerSeekBarBinding

/** Seek bar listener that mirrors user seeks on the progress bar and reports the final position. */
class ProgressSeekListener(
    private val viewModel: DownloadStateHolder,
    private val holder: DownloadStateHolder.SeekBarHolder,
    private val binding: PlayerSeekBarBinding,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Mirror the seek position on the progress bar
            val max = sb.max
            val progressBar = holder.binding.progressBar
            if (progressBar.max != max) {
                progressBar.max = max
            }
            progressBar.progress = progress
            // Bar values are in seconds and are converted here: progress 90 of max 300 is reported
            // as the millisecond values of 90 s and 300 s.
            val durationMs = Utils.secondsToMillis(sb.max)
            viewModel.updateSeekPosition(
                holder.binding,
                Utils.secondsToMillis(progress),
                durationMs
            )
        }
    }

    override fun onStartTrackingTouch(sb: SeekBar) {
        viewModel.tracking = true
    }

    override fun onStopTrackingTouch(sb: SeekBar) {
        viewModel.seekListener?.invoke(binding.progressBar.progress)
        viewModel.tracking = false
        viewModel.seekPending = true
    }
}
