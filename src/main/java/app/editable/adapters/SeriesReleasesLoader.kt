/*
 * Fetches up to 15 releases of the model's series, raising the refresh flag meanwhile and
 * publishing any error.
 */
package app.editable.adapters

import no.rensavo.presentation.series.SeriesDetailsViewModel
import result.Result

class SeriesReleasesLoader(private val model: SeriesDetailsViewModel) {

	suspend fun load() {
		val refreshLiveData = model.refreshFlag
		try {
			refreshLiveData.postValue(true)

			val result = model.dependencies.fetchSeriesReleases(model.seriesId, limit = 15)
			if (result is Result.Error) {
				model.publishResult(result.error)
			}

		} finally {
			// Runs in finally so the flag is cleared even when the fetch throws or is cancelled.
			refreshLiveData.postValue(false)
		}
	}
}
