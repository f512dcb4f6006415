package pagination

import result.Result

// Loads the given page and publishes whether further pages are available.
internal suspend fun PaginatedDataProvider<*>.fetchPageCoroutine(page: Int) {
    // On success, refreshing becomes moreItemsAvailable. On error, it becomes false.
    val result = fetchPage(page)
    if (result is Result.Success) {
        items.postValue(result.data)
        refreshing.postValue(result.data.moreItemsAvailable)
    }
    if (result is Result.Error) {
        onError(result.error)
        refreshing.postValue(false)
    }
}
