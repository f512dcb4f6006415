/*
 * Runs PaginatedCollectionFetcher against a fake server that builds each answer from the Range
 * string requested, and checks the order of the requests and that one failed page fails the whole
 * result.
 */
package api2

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.Preferences
import result.Result
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaginatedCollectionFetcherTest {
    private val fetcher = PaginatedCollectionFetcher(CommonApiCallHandler(null), Preferences())
    private val producer = HeaderPaginationHandler<List<Int>, Int> { it }

    /** A server of 45 items that answers each Range with its slice and a Content-Range header. */
    private fun page(range: String): Response<List<Int>> {
        // Reads the start index from a range such as series=20-39, giving 20.
        val from = range.substringAfter('=').substringBefore('-').toInt()
        // Slices of at most 20 that end at item 44; from 40 this gives 5 items.
        val items = (from until minOf(from + 20, 45)).toList()
        // The header reports the slice actually sent, for example items 40-44/45.
        return Response.success(items, headersOf("Content-Range", "items $from-${from + items.size - 1}/45"))
    }

    @Test
    fun pagesAreRequestedInTurnUntilTheLastOne() = runBlocking {
        val ranges = mutableListOf<String>()

        val all = fetcher.fetchPages(producer, "series") { range: String -> ranges += range; page(range) }

        assertEquals((0 until 45).toList(), (all as Result.Success).data)
        // Each range asks for 20 items; the third still asks for 40-59, though only 5 remain.
        assertEquals(listOf("series=0-19", "series=20-39", "series=40-59"), ranges)
    }

    @Test
    fun aFailedPageFailsTheWholeFetch() = runBlocking {
        // Only the first page succeeds; the second answers with status 500.
        val result = fetcher.fetchPages(producer, "series") { range: String ->
            if (range.startsWith("series=0-")) page(range) else Response.error(500, "".toResponseBody())
        }

        assertTrue(result.toString(), result is Result.Error)
    }
}
