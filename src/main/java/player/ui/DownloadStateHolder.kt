package player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.fragment.secondsToMillis
import app.model.Actor
import app.model.Bookmark
import app.model.DownloadStatus
import app.model.ReleaseBundle
import app.ui.binding.ItemPlayerBinding
import app.ui.binding.PlayerSeekBarBinding
import no.rensavo.presentation.common.view.DecimalFormats
import errors.ViewError
import playback2.PlaybackItemType
import playback2.PlaybackProgress
import ro.echo.R
import util.format.ImageLoader
import util.format.TimeFormatter
import view.clicks.setOnDebouncedClick

/**
 * Gives the author name used in the remove-download warning.
 */
internal val AuthorNameSelector: (Actor) -> String = { author -> author.name }

/**
 * The full-screen player's single controls row: cover, title, seek bar, transport buttons, speed,
 * sleep timer, bookmark and download. The fragment's observers set the state fields and then call
 * notifyChange with what changed; the row is rebound with that change as payload.
 */
class DownloadStateHolder(
    private val durationFormatter: TimeFormatter,
    private val progressFormatter: TimeFormatter,
) : RecyclerView.Adapter<DownloadStateHolder.SeekBarHolder>() {

    /** Retries a failed download; null when the screen offers no retry. */
    var onRetry: (() -> Unit)? = null

    /** Content changes. */
    enum class ChangeType { BOOKMARKS, RELEASE_DATA, SEEK_INCREMENT }

    /** Playback and download state changes. */
    enum class DownloadChange {
        DOWNLOAD_PROGRESS,
        DOWNLOAD_STATUS,
        PLAYBACK_SPEED,
        SLEEP_MODE,
        PLAYBACK_ACTIVE_ITEM_TYPE,
        PLAYBACK_ERROR,
        PLAYBACK_STATE,
        PROGRESS,
    }

    var seekListener: ((Int) -> Unit)? = null
    var playPauseListener: (() -> Unit)? = null
    var createBookmarkListener: ((PlaybackProgress?) -> Unit)? = null
    var speedClickListener: (() -> Unit)? = null
    var downloadClickListener: (() -> Unit)? = null
    var removeDownloadClickListener: (() -> Unit)? = null
    var cancelDownloadClickListener: (() -> Unit)? = null
    var seekIncrementClickListener: (() -> Unit)? = null
    var coverClickListener: ((String) -> Unit)? = null
    var rewindListener: (() -> Unit)? = null
    var fastForwardListener: (() -> Unit)? = null
    var sleepModeListener: (() -> Unit)? = null

    /** Loads the release's cover; the fragment's loader, set with the listeners. */
    var imageLoader: ImageLoader? = null

    var release: ReleaseBundle? = null
    var bookmarks: List<Bookmark> = emptyList()
    var seekIncrement: Int = 0
    var progress: PlaybackProgress? = null
    var playbackActive = false
    var activeItemType: PlaybackItemType? = null
    var playbackError: ViewError? = null
    var playbackSpeed = 1f
    var sleepModeActive = false
    var sleepModeSecondsRemaining = 0
    var status: DownloadStatus? = null
    var downloadProgress = 0

    /** True while the user drags the seek bar; progress updates then leave the bar alone. */
    var tracking = false

    /** True from the end of a drag until the next progress update, which the seek produced. */
    var seekPending = false

    fun notifyChange(change: Any) {
        notifyItemChanged(0, change)
    }

    inner class SeekBarHolder(val itemBinding: ItemPlayerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: PlayerSeekBarBinding
            get() = itemBinding.playerSeekBar
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeekBarHolder {
        val itemBinding = ItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SeekBarHolder(itemBinding)
        itemBinding.ivPlayerCover.setOnDebouncedClick(UrlClickListener(this))
        itemBinding.btPlayerPlayPause.setOnDebouncedClick(PrimaryClickListener(this))
        itemBinding.btPlayerRewind.setOnClickListener { rewindListener?.invoke() }
        itemBinding.btPlayerRewind.setOnLongClickListener(LongClickHandler(this))
        itemBinding.btPlayerFastForward.setOnClickListener { fastForwardListener?.invoke() }
        itemBinding.btPlayerSpeed.setOnDebouncedClick(ClickTriggerLambda(this))
        itemBinding.btPlayerSleepMode.setOnClickListener { InvokeCallbackLambda(this).invoke() }
        itemBinding.btPlayerBookmark.setOnDebouncedClick(ClickHandlerLambda(this))
        itemBinding.btPlayerDownload.setOnDebouncedClick { onDownloadButton(it) }
        itemBinding.playerSeekBar.seekBar.setOnSeekBarChangeListener(
            ProgressSeekListener(this, holder, itemBinding.playerSeekBar)
        )
        return holder
    }

    // The download button starts, cancels or removes, by the download status of the release.
    private fun onDownloadButton(view: View) {
        when (status) {
            DownloadStatus.PROCESSING, DownloadStatus.IN_PROGRESS -> InvokeOnStopLambda(this).invoke()
            DownloadStatus.COMPLETED -> InvokeDismissLambda(this).invoke()
            else -> SecondaryClickListener(this).invoke(view)
        }
    }

    // The cover loads on a whole bind or a new release, not on each progress or download tick.
    override fun onBindViewHolder(holder: SeekBarHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || ChangeType.RELEASE_DATA in payloads) {
            release?.let { bundle -> imageLoader?.let { holder.itemBinding.ivPlayerCover.loadCover(it, bundle.release.cover) } }
        }
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: SeekBarHolder, position: Int) {
        val binding = holder.itemBinding
        val context = binding.root.context
        release?.let {
            binding.tvPlayerTitle.text = it.release.title
        }
        // The bar counts seconds; a drag in progress is not overwritten.
        progress?.let {
            if (!tracking) {
                binding.playerSeekBar.seekBar.max = it.totalDuration
                binding.playerSeekBar.seekBar.progress = it.absolutePosition
                binding.playerSeekBar.progressBar.max = it.totalDuration
                binding.playerSeekBar.progressBar.progress = it.absolutePosition
                updateSeekPosition(binding.playerSeekBar, it.absolutePositionMillis, secondsToMillis(it.totalDuration))
            }
            seekPending = false
        }
        binding.btPlayerPlayPause.isActivated = playbackActive
        binding.btPlayerPlayPause.setImageResource(if (playbackActive) R.drawable.ic_pause else R.drawable.ic_play)
        binding.btPlayerRewind.text = durationFormatter.formatSeekIncrement(seekIncrement)
        binding.btPlayerFastForward.text = durationFormatter.formatSeekIncrement(seekIncrement)
        binding.btPlayerSpeed.text = context.getString(R.string.player_speed_template, DecimalFormats.format.format(playbackSpeed))
        binding.btPlayerSleepMode.text = if (sleepModeActive) {
            context.getString(
                R.string.player_sleep_mode_remaining_template,
                durationFormatter.formatDuration(sleepModeSecondsRemaining, 1f)
            )
        } else {
            context.getString(R.string.player_sleep_mode)
        }
        binding.btPlayerBookmark.text = context.getString(R.string.player_bookmark_count_template, bookmarks.size)
        binding.btPlayerDownload.text = when (status) {
            DownloadStatus.PROCESSING, DownloadStatus.IN_PROGRESS ->
                context.getString(R.string.player_download_progress_template, downloadProgress)
            DownloadStatus.COMPLETED -> context.getString(R.string.bt_remove_download)
            else -> context.getString(R.string.bt_download)
        }
        // A preview can be neither bookmarked nor downloaded.
        val isRelease = activeItemType != PlaybackItemType.RELEASE_PREVIEW
        binding.btPlayerBookmark.isEnabled = isRelease
        binding.btPlayerDownload.isEnabled = isRelease
        binding.tvPlayerError.visibility = if (playbackError == null) View.GONE else View.VISIBLE
        binding.tvPlayerError.text = when (playbackError) {
            ViewError.NETWORK_FAILURE -> context.getString(R.string.msg_error_connection)
            ViewError.GENERIC -> context.getString(R.string.msg_error_generic)
            null -> null
        }
    }

    /** Shows the position and the time left, both at the current speed. */
    fun updateSeekPosition(binding: PlayerSeekBarBinding, positionMillis: Long, durationMillis: Long) {
        binding.tvPosition.text = progressFormatter.formatDurationMillis(positionMillis, playbackSpeed)
        binding.tvDuration.text = progressFormatter.formatDurationMillis(durationMillis - positionMillis, playbackSpeed)
    }
}
