/*
 * Shows release bundles as cover rows, diffed by release id and by bundle equality. Next to the
 * list it holds one shared value, the active playback item: submitActiveRelease replaces it, and
 * every bind reads it to pick the play or pause icon. Each bind also sizes and loads the cover,
 * shows the progress and sets click handlers built from this adapter and the row's item.
 */
package mybooks

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content3.ActivePlaybackItemViewData
import app.model.ProgressInfo
import app.model.ReleaseBundle
import app.ui.binding.RecentReleaseItemBinding
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick

/**
 * The horizontal list of the user's recent releases: each cover opens the release (onItemClick
 * with its id), and the action button plays, pauses or opens it (onItemActionClick). The button
 * of the release that plays now shows pause.
 */
class MyBooksItemCallbacks(
    private val imageLoader: ImageLoader,
    private val defaultItemSize: Int,
    private val onItemActionClick: (ReleaseBundle) -> Unit,
    private val onItemClick: (String) -> Unit,
) : ListAdapter<ReleaseBundle, MyBooksItemCallbacks.ReleaseViewHolder>(ReleaseDiff) {

    private var activeRelease: ActivePlaybackItemViewData? = null

    /**
     * Every row is rebound, not just one, because the row of the previously active release isn't
     * tracked. An empty list has itemCount 0, so nothing is rebound.
     */
    fun submitActiveRelease(active: ActivePlaybackItemViewData?) {
        activeRelease = active
        notifyItemRangeChanged(0, itemCount)
    }

    fun onPrimaryClick(release: ReleaseBundle) = onItemActionClick(release)

    fun onSecondaryClick(releaseId: String) = onItemClick(releaseId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReleaseViewHolder {
        val recyclerView = parent as RecyclerView
        return ReleaseViewHolder(RecentReleaseItemBinding.inflate(android.view.LayoutInflater.from(parent.context), recyclerView))
    }

    override fun onBindViewHolder(holder: ReleaseViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            coverView.updateLayoutParams { width = defaultItemSize }
            coverView.loadCover(imageLoader, item.release.cover)
            progressText.text = progressPercent(item.mediaInfo)?.let { "$it %" }
            val active = activeRelease
            // For example, an active id equal to this release with isActive false still shows
            // play. Pause needs both isActive true and a matching id.
            val isPlaying = active != null && active.isActive && active.releaseId == item.release.id
            actionButton.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
            // The handlers are rebuilt on every bind, so a recycled view never keeps the item it
            // showed before.
            actionButton.setOnDebouncedClick(MyBooksItemPrimaryClickHandler(this@MyBooksItemCallbacks, item))
            coverView.setOnDebouncedClick(MyBooksItemSecondaryClickHandler(this@MyBooksItemCallbacks, item))
        }
    }

    /** Listened or read share of the release in whole percent; null while nothing is known. */
    private fun progressPercent(info: ProgressInfo?): Int? = when (info) {
        is ProgressInfo.PlaybackInfo -> {
            val position = info.releasePosition
            val duration = info.duration
            // Integer division truncates: position 599 of duration 1000 gives 59. A null or zero
            // duration gives null instead of dividing by zero.
            if (position != null && duration != null && duration > 0) position * 100 / duration else null
        }
        is ProgressInfo.ReaderInfo -> info.readerPositionRatio?.let { (it * 100).toInt() }
        // In the reader branch above, toInt truncates too, so a ratio of 0.999 shows "99 %".
        null -> null
    }

    class ReleaseViewHolder(val binding: RecentReleaseItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The active release isn't part of a bundle, so a playback change never shows up in this diff.
     * That is why submitActiveRelease notifies rows itself.
     */
    private object ReleaseDiff : DiffUtil.ItemCallback<ReleaseBundle>() {
        override fun areItemsTheSame(oldItem: ReleaseBundle, newItem: ReleaseBundle) = oldItem.release.id == newItem.release.id

        override fun areContentsTheSame(oldItem: ReleaseBundle, newItem: ReleaseBundle) = oldItem == newItem
    }
}
