/*
 * Checks that HeaderPaginationHandler passes the body through as the page's items and works out,
 * from the Content-Range header alone, whether more pages follow and where this page ends.
 */
package api2

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeaderPaginationHandlerTest {
    /**
     * The identity mapper makes the items equal to the body.
     */
    private val handler = HeaderPaginationHandler.Factory().create<List<String>, String> { it }

    private fun page(vararg headers: String) = runBlocking {
        val body = listOf("a", "b")
        handler.produce(body, Response.success(body, headersOf(*headers)))
    }

    @Test
    fun contentRangeTellsWhetherMorePagesFollowAndWhereThisOneEnds() {
        // Ending at 24 of 100 leaves items 25 to 99, so more are available.
        val first = page("Content-Range", "items 0-24/100")
        assertEquals(listOf("a", "b"), first.items)
        assertTrue(first.moreItemsAvailable)
        assertEquals(24, first.lastItemPosition)

        // 99 is the last index of 100 items, so paging stops.
        val last = page("Content-Range", "items 75-99/100")
        assertFalse(last.moreItemsAvailable)
        assertEquals(99, last.lastItemPosition)
    }

    @Test
    fun missingOrMalformedContentRangeEndsThePaging() {
        // Both no header and a range without a total give no more pages and no last position.
        for (headers in listOf(arrayOf(), arrayOf("Content-Range", "items 0-24"))) {
            val result = page(*headers)
            assertEquals(listOf("a", "b"), result.items)
            assertFalse(result.moreItemsAvailable)
            assertNull(result.lastItemPosition)
        }
    }
}
