/*
 * Binds one ReleaseBundle into a vertical row: cover, series number, subtitle, title, finished
 * marker, upcoming label and download status. Tapping the row reports only the release id. Each
 * view is either given a value or hidden on every path, so a recycled row does not keep the
 * previous release's text.
 */
package app.bookshelf.dialog

import app.listing.BaseViewHolder
import app.model.DownloadStatus
import app.model.ReleaseBundle
import app.model.ReleaseType
import app.model.isReleaseUpcoming
import app.ui.binding.ItemVerticalReleaseBinding
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.show

class VerticalReleaseViewHolder(
	private val binding: ItemVerticalReleaseBinding,
	private val dateTimeFormatter: DateFormatter,
	private val imageLoader: ImageLoader,
	private val showReleaseType: Boolean,
	private val onReleaseClick: (String) -> Unit,
) : BaseViewHolder<ReleaseBundle>(binding) {

	override fun bind(item: ReleaseBundle) = with(binding) {
		root.setOnDebouncedClick { onReleaseClick(item.release.id) }
		item.release.run {
			binding.cover.run {
				loadCover(imageLoader, item.release.cover)
				if (showReleaseType) setReleaseTypeOverlay(item.release.type)
			}

			// Without a series release number, the number view is hidden. Podcasts use their own
			// number template; `type` here is the release's type.
			item.seriesEntry?.releaseNumber?.let { number ->
				binding.number.run {
					setVisibleIf(true)
					val template = if (type == ReleaseType.PODCAST) {
						R.string.tv_release_podcast_number_template
					} else R.string.tv_release_number_template
					text = root.context.getString(template, number)
				}
			} ?: binding.number.hide()

			binding.subtitle.run {
				// Podcast rows show the formatted release date, or hide the subtitle when the date
				// is null. Every other type lists the author names instead.
				when (type) {
					ReleaseType.PODCAST -> releaseDate?.let { releaseDate ->
						show()
						text = dateTimeFormatter.formatDate(releaseDate)
					} ?: hide()
					else -> setElementsText(item.authors, ArtistNameSelector)
				}
			}

			binding.title.text = this.title
			// A null isFinished counts as false, so the finished marker stays hidden.
			binding.status.setVisibleIf(item.isFinished ?: false)

			binding.upcomingStatus.run {
				// Here `mediaAvailableFrom` resolves to the release and `context` to this text
				// view. The label fills the upcoming template with the short date-time.
				if (item.isReleaseUpcoming()) {
					setVisibleIf(true)
					val template = R.string.bt_release_details_upcoming_label_template
					text = context.getString(template, dateTimeFormatter.formatShortDateTime(mediaAvailableFrom))
				} else hide()
			}

			binding.downloadStatus.run {
				// In progress shows the progress value, using 0 when it is null. Completed shows
				// the downloaded text. Any other status hides the view.
				when (item.downloadStatus) {
					DownloadStatus.IN_PROGRESS -> {
						setVisibleIf(true)
						val progress = item.activeDownloadProgress ?: 0
						val template = R.string.tv_download_status_downloading_template
						text = root.context.getString(template, progress)
					}
					DownloadStatus.COMPLETED -> {
						setVisibleIf(true)
						text = root.context.getString(R.string.tv_download_status_downloaded)
					}
					else -> hide()
				}
			}
		}
	}
}
