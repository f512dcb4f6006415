/*
 * Binds browse items to square release tiles with a cover, title and subtitle. Each bind clears
 * the cover's overlays and then rebuilds them from the item's availability overlays. A future
 * media-availability date becomes a top-right label, and the release type appears as an overlay
 * only when showReleaseType is set. Taps on either the cover or the whole tile send the item to
 * onItemClick.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.content3.BrowseItemViewData
import app.listing.BaseViewHolder
import app.model.Availability
import app.ui.binding.ItemSquareReleaseBinding
import no.rensavo.presentation.common.view.ReleaseCoverView
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import java.time.OffsetDateTime

class ReleaseListAdapter(
    private val dateTimeFormatter: DateFormatter,
    private val imageLoader: ImageLoader,
    private val showReleaseType: Boolean,
    private val onItemClick: (BrowseItemViewData) -> Unit,
) : BaseReleaseAdapter<ReleaseListAdapter.ReleaseViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ReleaseViewHolder {
        // This uses the two-argument inflate with the parent cast to RecyclerView. The adapter
        // therefore needs a RecyclerView parent, or the cast throws.
        val binding = ItemSquareReleaseBinding.inflate(LayoutInflater.from(parent.context), parent as androidx.recyclerview.widget.RecyclerView)
        return ReleaseViewHolder(binding)
    }

    inner class ReleaseViewHolder(private val binding: ItemSquareReleaseBinding) : BaseViewHolder<BrowseItemViewData>(binding) {
        override fun bind(item: BrowseItemViewData) {
            binding.title.text = item.title
            binding.authors.text = item.subtitle
            // The cover has its own listener because it may consume touches before they reach the
            // root.
            binding.cover.setOnDebouncedClick {
                onItemClick(item)
            }
            binding.cover.loadCover(imageLoader, item.image)
            // Holders are recycled, so overlays from a previously bound item must be cleared
            // before this item's overlays are applied.
            binding.cover.removeCoverOverlay()
            // A null overlay list leaves the cover with no overlays. Overlay types not handled
            // here are ignored.
            item.overlays?.forEach { overlay ->
                when (overlay) {
                    is Availability.MediaAvailableFrom -> {
                        // The label shows only while the date is still in the future. For a date
                        // one day ahead, the tile shows the upcoming label; once that time passes,
                        // the next bind shows no label.
                        if (OffsetDateTime.now() < overlay.mediaAvailableFrom)
                            binding.cover.setCoverOverlay(
                                ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT,
                                binding.cover.context.getString(
                                    R.string.bt_release_details_upcoming_label_template,
                                    dateTimeFormatter.formatShortDateTime(overlay.mediaAvailableFrom),
                                ),
                                R.color.primary_background_default,
                            )
                    }
                    is Availability.ReleaseType ->
                        if (showReleaseType)
                            // With showReleaseType set to false, ReleaseType overlays are skipped
                            // completely.
                            binding.cover.setReleaseTypeOverlay(overlay.releaseType)
                    else -> {}
                }
            }

            binding.root.setOnDebouncedClick { onItemClick(item) }
        }
    }
}
