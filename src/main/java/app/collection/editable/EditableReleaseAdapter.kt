/*
 * Lists the releases of an editable collection. Each row shows a cover, number, title, subtitle
 * and status labels. While editing is on, a row also shows a delete button. A row tap calls
 * onReleaseClick with the release id, and the delete button calls onDeleteClick with the same id.
 * Bind reads editing at bind time, so a change must be followed by a rebind, as isEditing's setter
 * does. submitList turns editing off when the list becomes empty.
 */
package app.collection.editable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.bookshelf.dialog.ReleaseDiffCallback
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.DownloadStatus
import app.model.ReleaseBundle
import app.model.ReleaseType
import app.model.isReleaseUpcoming
import app.ui.binding.ItemEditableReleaseBinding
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.show

class EditableReleaseAdapter(
    private val dateFormatter: DateFormatter,
    private val imageLoader: ImageLoader,
    private val showTypeOverlay: Boolean,
    private val onReleaseClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit,
) : BaseListAdapter<ReleaseBundle, EditableReleaseAdapter.EditableReleaseViewHolder>(ReleaseDiffCallback) {
    inner class EditableReleaseViewHolder(private val binding: ItemEditableReleaseBinding) : BaseViewHolder<ReleaseBundle>(binding) {
        override fun bind(item: ReleaseBundle) {
            // The id is captured once, so both click callbacks report the release this row was
            // bound to.
            val releaseId = item.release.id

            with(binding) {
                root.setOnDebouncedClick {
                    onReleaseClick.invoke(releaseId)
                }
                // This reflects the flag only at bind time. Changing editing without a rebind
                // leaves the buttons as they were.
                ibDeleteRelease.isVisible = editing
                ibDeleteRelease.setOnDebouncedClick {
                    onDeleteClick.invoke(releaseId)
                }

                val number = item.seriesEntry?.releaseNumber
                val type = item.release.type
                // Rows without a series entry or number hide the number label. Podcasts use their
                // own number template.
                if (number != null) {
                    tvReleaseNumber.setVisibleIf(true)
                    tvReleaseNumber.text =
                        root.context.getString(
                            if (type == ReleaseType.PODCAST) {
                                R.string.tv_release_podcast_number_template
                            } else {
                                R.string.tv_release_number_template
                            },
                            number,
                        )
                } else {
                    tvReleaseNumber.hide()
                }

                ivReleaseCover.loadCover(imageLoader, item.release.cover)
                // With showTypeOverlay set to false, no type overlay is set on the cover.
                if (showTypeOverlay) {
                    ivReleaseCover.setReleaseTypeOverlay(type)
                }

                // Podcasts show their release date instead of the authors
                if (type == ReleaseType.PODCAST) {
                    // The elvis hides the subtitle only when releaseDate is null. The let block
                    // returns Unit, which is not null, so a present date keeps the subtitle shown.
                    item.release.releaseDate?.let { releaseDate ->
                        tvSubtitle.show()
                        tvSubtitle.text = dateFormatter.formatDate(releaseDate)
                    } ?: tvSubtitle.hide()
                } else {
                    tvSubtitle.setElementsText(item.authors) { name }
                }

                tvReleaseTitle.text = item.release.title
                // A null isFinished counts as not finished, which hides the status label.
                tvReleaseStatus.setVisibleIf(item.isFinished ?: false)

                val isUpcoming = item.isReleaseUpcoming()
                if (isUpcoming) {
                    tvUpcomingStatus.setVisibleIf(true)
                    tvUpcomingStatus.text =
                        tvUpcomingStatus.context.getString(
                            R.string.bt_release_details_upcoming_label_template,
                            dateFormatter.formatShortDateTime(item.release.mediaAvailableFrom),
                        )
                } else {
                    tvUpcomingStatus.hide()
                }

                // Only completed and in-progress downloads show a label, and every other status
                // hides it. A missing progress value is shown as 0, so an in-progress row with no
                // progress reads as zero percent through the template.
                when (item.downloadStatus) {
                    DownloadStatus.COMPLETED -> {
                        tvDownloadStatus.setVisibleIf(true)
                        tvDownloadStatus.text =
                            root.context.getString(R.string.tv_download_status_downloaded)
                    }
                    DownloadStatus.IN_PROGRESS -> {
                        tvDownloadStatus.setVisibleIf(true)
                        tvDownloadStatus.text =
                            root.context.getString(
                                R.string.tv_download_status_downloading_template,
                                item.activeDownloadProgress ?: 0,
                            )
                    }
                    else -> tvDownloadStatus.hide()
                }
            }
        }
    }

    /**
     * Writing this field directly does not rebind rows. Use isEditing when the visible rows must
     * follow the change.
     */
    var editing = false

    /** Sets editing and rebinds every row, so the delete buttons follow the edit toggle at once. */
    var isEditing: Boolean
        /**
         * The JvmName annotations give the accessors distinct JVM names, so they do not clash with
         * the getter and setter that editing already generates.
         */
        @JvmName("isEditingRows") get() = editing
        @JvmName("setEditingRows") set(value) {
            editing = value
            notifyItemRangeChanged(0, itemCount, null)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EditableReleaseViewHolder {
        val binding = ItemEditableReleaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditableReleaseViewHolder(binding)
    }

    override fun submitList(list: List<ReleaseBundle>?) {
        // An empty or null list leaves nothing to edit, so editing is reset before the new list is
        // diffed in.
        if (list.isNullOrEmpty()) {
            editing = false
        }
        super.submitList(list)
    }
}
