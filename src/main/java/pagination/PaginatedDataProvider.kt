/*
 * Base for providers that load numbered pages of PageMetadata in the background and expose items
 * and a title as LiveData. Subclasses supply fetchPage and getItems. fetchFirstPage and
 * fetchPageCoroutine call fetchPage, post the result into items and loading or refreshing, and
 * pass any ApiError to onError.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.errors.ApiError
import app.model.PageMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result

abstract class PaginatedDataProvider<T>(
    val scope: CoroutineScope,
    val onError: suspend (ApiError) -> Unit,
) {

    private val title = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val items = MutableLiveData<PageMetadata>()

    abstract suspend fun fetchPage(page: Int): Result<PageMetadata>

    open fun getTitle(): LiveData<String> = title

    abstract fun getItems(): LiveData<List<T>>


    fun fetchFirstPage() {
        // Posted before the launch so observers see loading even if page 0 returns at once; both
        // outcomes post false afterward, and postValue is needed because the coroutine runs off
        // the main thread.
        loading.postValue(true)
        scope.launch(Dispatchers.IO) {
            val result = fetchPage(0)
            if (result is Result.Success) {
                items.postValue(result.data)
            }
            if (result is Result.Error) {
                onError(result.error)
            }
            loading.postValue(false)
        }

    }


}
