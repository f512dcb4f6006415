package ui.layout.insets

import app.content3.MyBooksFilterType
import app.model.Release
import app.model.ReleaseBundle
import app.model.ReleaseType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The kind tabs of a bookshelf or My Books collection: a kind none of its books has any longer falls back to all. */
class ReleaseTypeFilteringComposerTest {

    private fun bundle(id: String, type: ReleaseType) = ReleaseBundle(
        Release(id, id, type, null, null, null, null, null, null, null, null),
        emptyList(), null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    )

    @Test
    fun aKindWithoutBooksResetsTheFilterAndShowsEveryBook() = runBlocking {
        val audiobook = bundle("a", ReleaseType.AUDIO_BOOK)
        var reset = false
        var tabs: List<MyBooksFilterType>? = null
        val shown = ReleaseTypeFilteringComposer().combineFiltering(listOf(audiobook), MyBooksFilterType.E_BOOK, { reset = true }) { tabs = it }
        assertTrue(reset)
        assertEquals(null, tabs)
        assertEquals(listOf(audiobook), shown)
    }
}
