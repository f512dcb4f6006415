package app.search2

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAdapterTest {

    /** A recent query row shows the query, and tapping it runs that query again. */
    @Test
    fun tappingARecentQueryRunsItAgain() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val rerun = mutableListOf<String>()
        val adapter = SearchQueryAdapter { rerun += it }
        adapter.submitList(listOf("tolkien", "dune"))

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals("dune", (holder.itemView as TextView).text.toString())
        assertEquals(listOf("dune"), rerun)
    }
}
