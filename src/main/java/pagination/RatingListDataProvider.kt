/*
 * Pages ratings for one ratingId from the repository's data source, 50 at a time, starting at page
 * 0 on construction. getItems exposes the data source's observeRatings stream, collected on the IO
 * dispatcher while observed. The title stays the base class's unset LiveData.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.beat.api.ReviewRepository
import api.errors.ApiError
import app.model.PageMetadata
import app.model.Rating
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result

internal class RatingListDataProvider(
    private val ratingId: String,
    private val interactor: ReviewRepository,
    scope: CoroutineScope,
    onError: suspend (ApiError) -> Unit
) : PaginatedDataProvider<Rating>(scope, onError) {

    init {
        fetchFirstPage()
    }


    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return interactor.dataSource.fetchRatings(ratingId, page, 50)
    }

    private val ratings: LiveData<List<Rating>> =
        interactor.dataSource.observeRatings().asLiveData(Dispatchers.IO)

    override fun getItems(): LiveData<List<Rating>> = ratings

}
