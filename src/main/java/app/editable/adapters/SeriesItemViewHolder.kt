/*
 * Binds one Series to a list row, showing its name, description and cover image, and passes the
 * series id to the click callback.
 */
package app.editable.adapters

import app.listing.BaseViewHolder
import app.model.Series
import app.ui.binding.ItemSeriesBinding
import no.rensavo.presentation.common.view.ReleaseCoverView
import util.format.ImageLoader
import view.clicks.setTextOrHide

class SeriesItemViewHolder(
	private val binding: ItemSeriesBinding,
	private val imageLoader: ImageLoader,
	private val onSeriesClick: (String) -> Unit,
) : BaseViewHolder<Series>(binding) {

	override fun bind(item: Series) {
		// The listener is set again on every bind, so a reused row reports the series it now
		// shows.
		binding.root.setOnClickListener { onSeriesClick(item.seriesId) }
		binding.title.text = item.name
		setTextOrHide(binding.subtitle, item.description)
		(binding.cover as ReleaseCoverView).loadCover(imageLoader, item.image)
	}
}
