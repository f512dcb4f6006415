/*
 * Renders listening or reading progress on the release page, as a one-argument function bound to
 * the fragment. A PlaybackInfo fills the progress bar in whole seconds and shows a position and
 * duration label. A ReaderInfo fills the bar as a percentage. Either case then fades in the
 * progress container. Any other value, including null, only logs a warning.
 */
package app.release.details

import app.content3.ReaderPlaybackInfo
import logging.logWarn
import view.clicks.fadeIn
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.floor
import kotlin.math.roundToInt

@Suppress("FunctionName")
internal class MediaInfoBinder(
    receiver: ReleaseDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "bindMediaInfo",
    "bindMediaInfo(Lno/rensavo/presentation/common/model/ReleaseMediaInfoViewData;)V",
    0
),
    (ReaderPlaybackInfo?) -> Any? {

    @Suppress("UNUSED_EXPRESSION")
    override fun invoke(playbackInfo: ReaderPlaybackInfo?) {
        val fragment = receiver as ReleaseDetailsFragment
        // Inside each branch, a null input field leaves the bar, the label and the container
        // untouched, so the last rendered values stay on screen.
        when (playbackInfo) {
            is ReaderPlaybackInfo.PlaybackInfo -> {
                val binding = fragment.binding
                val durationMillis = playbackInfo.displayableDurationMillis
                val positionMillis = playbackInfo.displayablePositionMillis
                if (positionMillis != null && durationMillis != null) {
                    val duration = durationMillis.toLong()
                    val position = positionMillis.toLong()
                    // TimeUnit conversion truncates, so 3,725,999 ms becomes 3725 seconds. The bar
                    // therefore moves in one-second steps and drops any partial second.
                    val durationSeconds =
                        TimeUnit.MILLISECONDS
                            .toSeconds(duration)
                            .toInt()
                    val positionSeconds =
                        TimeUnit.MILLISECONDS
                            .toSeconds(position)
                            .toInt()
                    // The max is set before the progress because ProgressBar clamps progress to
                    // the current max. With a max of 100 left over from a reader update, a
                    // position of 300 s would otherwise be clamped to 100.
                    if (binding.progressBar.max != durationSeconds) {
                        binding.progressBar.max = durationSeconds
                    }
                    binding.progressBar.progress = positionSeconds
                    // The label formats the raw millisecond values, not the truncated seconds.
                    // Both values are passed the playback speed, so the text can differ from the
                    // bar's second count.
                    val displayablePosition = fragment.durationFormatter.formatDurationMillis(position, playbackInfo.speed)
                    val displayableDuration = fragment.durationFormatter.formatDurationMillis(duration, playbackInfo.speed)
                    val labelText = fragment.getString(
                        ro.echo.R.string.tv_elapsed_time_template,
                        displayablePosition,
                        displayableDuration
                    )
                    binding.labelView.text = labelText
                    fragment.binding.releaseProgressContainer.fadeIn()
                }
            }

            is ReaderPlaybackInfo.ReaderInfo -> {
                val binding = fragment.binding
                val ratio = playbackInfo.ratio
                if (ratio != null) {
                    val ratioValue = ratio.toFloat()
                    // The ratio is scaled to 0–100. For example, 0.456 gives 45.6. The bar shows
                    // roundToInt, which is 46, while the label uses floor, which is 45. The two
                    // can therefore differ by one.
                    val progress = (ratioValue * 100)
                    // The max is reset to 100 on every update because a playback update may have
                    // set it to a duration in seconds.
                    binding.progressBar.max = 100
                    binding.progressBar.progress = progress.roundToInt()
                    val progressPercent = floor(progress)
                    val labelText = fragment.getString(
                        ro.echo.R.string.tv_release_details_progress_percent_template,
                        progressPercent
                    )
                    binding.labelView.text = labelText
                    fragment.binding.releaseProgressContainer.fadeIn()
                }
            }

            else -> {
                // Reached for null and for any ReaderPlaybackInfo subtype other than the two
                // handled above.
                fragment.logWarn {
                    "Unsupported media info: $playbackInfo"
                }
            }
        }
    }
}
