/*
 * Binds one reader bookmark in BookmarkAdapter and checks its row. With showDelete set, the delete
 * button is visible and reports the bookmark id, while a row click hands back the whole Bookmark.
 * An empty list turns showDelete off. The callbacks append to lists that the assertions read.
 */
package bookmarks

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.Bookmark
import app.model.Position2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ro.echo.R
import util.format.DateFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkAdapterTest {

    /**
     * Each test gets a new instance, so the lists and the adapter start empty per test.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val deleted = mutableListOf<String>()
    private val opened = mutableListOf<Bookmark>()
    private val adapter = BookmarkAdapter(
        dateFormatter = DateFormatter(context),
        onItemClick = { opened += it },
        onDeleteClick = { deleted += it },
    )
    /**
     * The reader position carries the ratio 0.456, which the row shows as a percent.
     */
    private val bookmark = Bookmark("b1", "track-1", null, null, Position2.ReaderPosition("/4/2", 0.456f))

    @Test
    fun editModeRowDeletesByBookmarkIdAndRowClickOpensTheBookmark() {
        adapter.submitList(listOf(bookmark))
        adapter.showDelete = true
        // A FrameLayout serves only as the parent for inflating the row, with view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val row = holder.itemView

        val delete = row.findViewById<View>(R.id.ib_delete_bookmark)
        assertEquals(View.VISIBLE, delete.visibility)
        // The delete button is clicked before the row, and the two lists show each click reached
        // its own callback.
        delete.performClick()
        row.performClick()

        assertEquals(listOf("b1"), deleted)
        assertEquals(listOf(bookmark), opened)
        // A reader ratio shows as a whole percent, truncated.
        assertEquals("45 %", row.findViewById<TextView>(R.id.tv_bookmark_position).text.toString())
    }

    @Test
    fun anEmptyListLeavesEditMode() {
        adapter.submitList(listOf(bookmark))
        adapter.showDelete = true
        // Submitting an empty list, with nothing else changed, must clear showDelete.
        adapter.submitList(emptyList())
        assertFalse(adapter.showDelete)
    }
}
