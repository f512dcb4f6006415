/*
 * A click listener that ignores the clicked view and passes the bundle's series id to the
 * adapter's onSeeAllClick.
 */
package app.bookshelf.dialog

import android.view.View
import app.model.SeriesBundle

class ReleaseIdClick(
	private val owner: SeriesSectionAdapter,
	private val item: SeriesBundle
) : (View) -> Unit {
	override fun invoke(view: View) = owner.onSeeAllClick(item.series.id)
}
