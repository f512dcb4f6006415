/*
 * Checks that the series search provider loads page 0 as soon as it is built, loads further pages
 * on request, stores each page's metadata and passes failures to its error handler. The interactor
 * sits on a proxy repository that answers by page number and records each call. A helper waits for
 * the provider's launched coroutines and main-looper work before the asserts run.
 */
package pagination

import android.app.Application
import android.os.Looper
import api.errors.ApiError
import app.logging.Logger2
import app.model.PageMetadata
import app.remote.SearchInteractor
import app.search2.SearchRepository
import app.session2.UserIdFlowFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

/** The series search pages its results: page 0 at once, then each page says whether more follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPagingTest {

    private val calls = mutableListOf<List<Any?>>()

    private fun interactor(answer: (page: Int) -> Result<PageMetadata>): SearchInteractor {
        // Answers searchSeries by page and records the query, page and page size.
        val repository = Proxy.newProxyInstance(SearchRepository::class.java.classLoader, arrayOf(SearchRepository::class.java)) { _, method, args ->
            when (method.name) {
                "searchSeries" -> answer(args[1] as Int).also { calls += args.toList().dropLast(1) }
                "observeSeries" -> flowOf(emptyList<Any>())
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SearchRepository
        // Every logger call returns null.
        val logger = Proxy.newProxyInstance(Logger2::class.java.classLoader, arrayOf(Logger2::class.java)) { _, _, _ -> null } as Logger2
        return SearchInteractor(repository, logger, UserIdFlowFactory(flowOf(null)))
    }

    /**
     * Joins each direct child of the scope's job, then runs the work posted to the main looper, so
     * the first page's result is stored before the asserts. The scope must carry a Job or the !!
     * throws.
     */
    private fun CoroutineScope.awaitLaunched() = runBlocking {
        this@awaitLaunched.coroutineContext[Job]!!.children.forEach { it.join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstPageLoadsOnCreationAndEachPageTellsWhetherMoreFollow() {
        val scope = CoroutineScope(SupervisorJob())
        val errors = mutableListOf<ApiError>()
        // Page p is answered with PageMetadata(p < 2, p * 50): page 0 gives (true, 0) and page 2
        // gives (false, 100).
        val provider = SearchSeriesDataProvider("dune", interactor { page -> Result.Success(PageMetadata(page < 2, page * 50)) }, scope) { errors += it }
        scope.awaitLaunched()

        // Creation asked only for page 0 of "dune", with a page size of 50.
        assertEquals(listOf(listOf<Any?>("dune", 0, 50)), calls)
        assertEquals(PageMetadata(true, 0), provider.items.value)

        runBlocking { provider.fetchPageCoroutine(2) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PageMetadata(false, 100), provider.items.value)
        assertEquals(false, provider.refreshing.value)
        assertEquals(emptyList<ApiError>(), errors)
    }

    @Test
    fun aFailedPageGoesToTheErrorHandlerAndStopsRefreshing() {
        val scope = CoroutineScope(SupervisorJob())
        val errors = mutableListOf<ApiError>()
        val failure = ApiError(503, null, "down")
        val provider = SearchSeriesDataProvider("dune", interactor { Result.Error(failure) }, scope) { errors += it }
        scope.awaitLaunched()
        // Set by hand so that the last assert shows a failed fetch clears it.
        provider.refreshing.value = true

        runBlocking { provider.fetchPageCoroutine(1) }
        shadowOf(Looper.getMainLooper()).idle()

        // One error comes from page 0 at creation and one from page 1, and neither stores anything
        // in items.
        assertEquals(listOf(failure, failure), errors)
        assertEquals(null, provider.items.value)
        assertEquals(false, provider.refreshing.value)
    }
}
