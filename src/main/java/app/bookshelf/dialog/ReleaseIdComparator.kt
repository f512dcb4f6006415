/*
 * Two series bundles count as the same item when their series ids are equal.
 */
package app.bookshelf.dialog

import app.model.SeriesBundle

object ReleaseIdComparator : (SeriesBundle, SeriesBundle) -> Boolean {
	override fun invoke(old: SeriesBundle, new: SeriesBundle): Boolean = old.series.id == new.series.id
}
