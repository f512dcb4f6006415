/*
 * Checks when InfiniteScrollAdapter asks for another page. Under Robolectric, a 100 px list of 10
 * px rows is scrolled and each page number handed to the callback is recorded. submit waits for
 * the asynchronous diff to commit. listOf20 measures and lays out the list by hand, since it is
 * never attached to a window, so scrolls act on real rows.
 */
package app.listing

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfiniteScrollAdapterTest {

    /**
     * Binding does nothing, because only the row count and scroll position matter to the trigger.
     */
    private class RowHolder(view: View) : BaseViewHolder<Int>(ViewBinding { view }) {
        override fun bind(item: Int) = Unit
    }

    private class RowAdapter(onLoadMore: (Int) -> Unit) :
        InfiniteScrollAdapter<Int, RowHolder>(onLoadMore, { a: Int, b: Int -> a == b }) {
        // Rows are a fixed 10 px high, so ten of them fill the 100 px list and scroll distances
        // map straight to row indexes.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 10) })
    }

    /** The diff runs on a background thread; the list is current once its commit callback ran. */
    private fun submit(adapter: RowAdapter, size: Int) {
        val committed = CountDownLatch(1)
        adapter.submitList((0 until size).toList()) { committed.countDown() }
        // The test runs on the main thread, and the commit callback is delivered there too, so a
        // plain await would block it forever. Idling the main looper between short waits lets the
        // callback run.
        while (!committed.await(10, TimeUnit.MILLISECONDS)) ShadowLooper.idleMainLooper()
    }

    private fun listOf20(adapter: RowAdapter): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        submit(adapter, 20)
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        )
        recyclerView.layout(0, 0, 100, 100)
        return recyclerView
    }

    @Test
    fun requestsTheNextPageOnceNearTheEndUntilTheListGrows() {
        val requested = mutableListOf<Int>()
        val adapter = RowAdapter { requested += it }
        adapter.currentPage = 0
        val recyclerView = listOf20(adapter)

        recyclerView.scrollBy(0, 30)                    // rows leave the screen far from the end
        assertEquals(emptyList<Int>(), requested)
        // Together with the earlier 30 px the offset is now 90 px, so the last visible row is 18,
        // against 12 after the first scroll. The requested page is currentPage + 1, here 1.
        recyclerView.scrollBy(0, 60)                    // within five rows of the end
        recyclerView.scrollBy(0, 10)                    // still loading: no second request
        assertEquals(listOf(1), requested)

        submit(adapter, 30)                             // the page arrived: loading again allowed
        // Nothing lays out an unattached RecyclerView by itself, so this pass adds the ten new
        // rows before scrolling on.
        recyclerView.layout(0, 0, 100, 100)
        // The test sets this itself, so the next request is 2. The 100 px scroll moves from offset
        // 100 to 200, leaving rows 20 to 29 on screen.
        adapter.currentPage = 1
        recyclerView.scrollBy(0, 100)
        assertEquals(listOf(1, 2), requested)
    }

    @Test
    fun noRequestWithoutACurrentPageOrWhenDisabled() {
        val requested = mutableListOf<Int>()
        val adapter = RowAdapter { requested += it }
        val recyclerView = listOf20(adapter)
        recyclerView.scrollBy(0, 100)                   // currentPage is null: the last page
        adapter.currentPage = 0
        adapter.loadMoreEnabled = false
        // The list already sits at its 100 px maximum offset, so a downward scroll alone would not
        // move it. Scrolling back to the top first makes the next scroll reach the end again.
        recyclerView.scrollBy(0, -100)
        recyclerView.scrollBy(0, 100)
        assertEquals(emptyList<Int>(), requested)
    }
}
