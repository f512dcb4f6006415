/*
 * Base view model for paged screens: loadPage first marks the data provider as refreshing, then
 * fetches the requested page on the IO dispatcher inside the provider's own scope.
 */
package app.paginated

import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pagination.fetchPageCoroutine
import pagination.PaginatedDataProvider

abstract class PaginatedPresenter<T : Any>(val router: HomeNavigator) : BaseViewModel() {

    abstract val viewModel: PaginatedDataProvider<T>

    fun loadPage(page: Int) {
        val dataProvider = viewModel
        dataProvider.refreshing.postValue(true)
        dataProvider.scope.launch(
            Dispatchers.IO,
        ) { dataProvider.fetchPageCoroutine(page) }
    }
}
