/*
 * Binds one ReleaseBundle into a square tile: title, authors, a cover with a status overlay, an
 * optional release-type overlay and the release's number within its series. Both the tile and its
 * cover report a click as the release id plus bindingAdapterPosition. The position is read when
 * the click happens, so it stays correct after the list shifts. Each branch either sets or clears
 * the status overlay and the number view, because a recycled holder would otherwise keep the
 * previous item's state.
 */
package app.bookshelf.dialog

import android.view.View
import app.listing.BaseViewHolder
import app.model.ReleaseBundle
import app.model.ReleaseType
import app.model.isReleaseUpcoming
import app.ui.binding.ItemSquareReleaseBinding
import no.rensavo.presentation.common.view.ReleaseCoverView
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class HorizontalReleaseViewHolder(
	private val binding: ItemSquareReleaseBinding,
	private val imageLoader: ImageLoader,
	private val showReleaseType: Boolean,
	private val onItemClick: (String, Int) -> Unit,
	private val formatter: DateFormatter,
) : BaseViewHolder<ReleaseBundle>(binding) {

	override fun bind(item: ReleaseBundle) = with(binding) {

		root.setOnDebouncedClick {
			onItemClick(item.release.id, bindingAdapterPosition)
		}

		item.release.run {

			binding.title.text = this.title
			binding.authors.setElementsText(item.authors, ContributorNameSelector)

			binding.cover.run {
				setOnDebouncedClick {
					onItemClick(item.release.id, bindingAdapterPosition)
				}
				loadCover(imageLoader, item.release.cover)
				// Finished takes precedence over upcoming, and a null isFinished counts as not
				// finished. For example, a finished release whose media is still upcoming shows
				// only the finished label.
				if (item.isFinished == true) {
					setCoverOverlay(ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT, R.string.tv_finished)
				} else if (item.isReleaseUpcoming()) {
					// The upcoming label fills its template with the short date-time of
					// mediaAvailableFrom and also passes a background colour resource.
					setCoverOverlay(
						ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT,
						context.getString(
							R.string.bt_release_details_upcoming_label_template,
							formatter.formatShortDateTime(item.release.mediaAvailableFrom),
						),
						R.color.primary_background_default
					)
				} else {
					// Removes any overlay left over from a previously bound item when this holder
					// is reused.
					removeCoverOverlay()
				}

				if (showReleaseType) setReleaseTypeOverlay(item.release.type)
			}

			item.seriesEntry?.releaseNumber?.let { number ->
				binding.number.run {
					setVisibleIf(true)
					// `type` is the release's type, reached through the outer run; podcasts get
					// their own number wording.
					val template = if (type == ReleaseType.PODCAST) {
						R.string.tv_release_podcast_number_template
					} else {
						R.string.tv_release_number_template
					}
					text = root.context.getString(template, number)
				}
			} ?: run {
				// INVISIBLE, not GONE, keeps the space the number takes, so tiles without a number
				// keep the same layout.
				binding.number.visibility = View.INVISIBLE
			}
		}

	}
}
