/*
 * Raises the loading flag, fetches the series, passes an error result to handleError, and lowers
 * the flag in finally, even if the call throws.
 */
package app.editable.adapters

import no.rensavo.presentation.series.SeriesDetailsViewModel
import no.rensavo.presentation.series.api
import result.Result

internal suspend fun SeriesDetailsViewModel.fetchSeries() {
    try {
        loadingFlag.postValue(true)
        api.fetchSeries(seriesId).let {
            if (it is Result.Error) {
                handleError(it.error)
            }
        }
    } finally {
        loadingFlag.postValue(false)
    }
}
