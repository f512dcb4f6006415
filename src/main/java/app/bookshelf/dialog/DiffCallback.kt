package app.bookshelf.dialog

import androidx.recyclerview.widget.DiffUtil
import app.model.Series
import app.model.SeriesBundle

/** Rows of series sections: the same series id is the same row; equal bundles need no rebind. */
object DiffCallback : DiffUtil.ItemCallback<SeriesBundle>() {
	override fun areItemsTheSame(oldItem: SeriesBundle, newItem: SeriesBundle): Boolean =
		ReleaseIdComparator(oldItem, newItem)

	override fun areContentsTheSame(oldItem: SeriesBundle, newItem: SeriesBundle): Boolean =
		oldItem == newItem
}

/** The series' title, as its section header shows it: its name. */
internal val Series.title: String get() = name
