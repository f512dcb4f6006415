/*
 * Checks that ScrollOffsetStore keeps, per carousel section, the first visible cell and its pixel
 * offset as ScrollOffsetRecorder records them when scrolling settles. The entries must survive a
 * Bundle written to and read back from a Parcel. scrollToOffset then puts a fresh carousel back at
 * the saved place, or at the start for a section with no entry.
 */
package app.listing

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScrollOffsetStoreTest {

    private class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 20
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /** A horizontal carousel of twenty 10 px cells, 100 px wide, as a My Books section shows. */
    private fun carousel(): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<Application>()
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CellAdapter()
            measure(
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
            )
            layout(0, 0, 100, 10)
        }
    }

    /**
     * Repeats the measure and layout done in carousel. The restored scroll position is only seen
     * after the unattached RecyclerView is laid out again.
     */
    private fun RecyclerView.relayout() {
        measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, 100, 10)
    }

    @Test
    fun sectionScrollPositionSurvivesSavedStateAndUnknownSectionsStartAtTheBeginning() {
        val store = ScrollOffsetStore()
        val first = carousel()
        val recorder = ScrollOffsetRecorder(store, 3)
        first.scrollBy(25, 0)                             // cell 2 is first, 5 px of it hidden
        recorder.onScrollStateChanged(first, RecyclerView.SCROLL_STATE_IDLE)
        first.scrollBy(10, 0)
        recorder.onScrollStateChanged(first, RecyclerView.SCROLL_STATE_IDLE)   // replaces the entry

        val saved = Bundle().also(store::saveState)
        val parcel = Parcel.obtain()
        // Writing to a Parcel forces the entries through real parceling rather than the in-memory
        // Bundle. The class loader is set so the read-back Bundle can unmarshal OffsetInfo.
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restoredBundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = OffsetInfo::class.java.classLoader }
        parcel.recycle()
        val restored = ScrollOffsetStore().apply { restoreState(restoredBundle) }
        // Section 3 holds first cell 3 at -5 px. After 25 + 10 = 35 px of scrolling, cell 3 is
        // first with 5 px of it past the left edge.
        assertEquals(listOf(OffsetInfo(3, PositionOffset(3, -5))), restored.positionOffsets)

        val second = carousel()
        restored.scrollToOffset(3, second)
        second.relayout()
        val manager = second.layoutManager as LinearLayoutManager
        assertEquals(3, manager.findFirstVisibleItemPosition())
        assertEquals(-5, manager.findViewByPosition(3)!!.left)

        // A section with no entry resets the carousel to cell 0 at offset 0, rather than leaving
        // it at cell 3.
        restored.scrollToOffset(7, second)                // no entry for section 7
        second.relayout()
        assertEquals(0, manager.findFirstVisibleItemPosition())
        assertEquals(0, manager.findViewByPosition(0)!!.left)
    }
}
