package app.release.details

import app.model.SeriesBundle

/**
 * Binds the series of the release, or clears them when there is no series
 */
internal class SeriesDetailsBinder(private val receiver: ReleaseDetailsFragment2) : Function1<SeriesBundle?, Unit> {
    override fun invoke(p1: SeriesBundle?) {
        // With no series, null reaches the adapter and the mapper is skipped.
        receiver.seriesAdapter.submitList(p1?.let { listOf(it) })
    }
}
