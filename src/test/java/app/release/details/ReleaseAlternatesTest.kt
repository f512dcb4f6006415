/*
 * Covers two pieces of the release tabs. DistinctReleaseFilter wraps a FlowCollector and, in this
 * test, forwards a list of alternates of two types while dropping a list of one type.
 * MarkSelectedReleasesFunction flags the tab whose id matches the shown release.
 */
package app.release.details

import app.content3.ReleaseAlternateInfoViewData
import app.model.ReleaseAlternate
import app.model.ReleaseType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The audiobook/e-book tabs of release details: shown for alternates of both types, one selected. */
class ReleaseAlternatesTest {

    @Test
    fun tabsAppearOnlyForAlternatesOfTwoTypesAndMarkTheShownRelease() = runBlocking {
        val passed = mutableListOf<List<ReleaseAlternate>>()
        // The downstream collector records each list the filter passes on.
        val filter = DistinctReleaseFilter(FlowCollector<List<ReleaseAlternate>> { passed += it })
        val sameType = listOf(ReleaseAlternate("a", ReleaseType.AUDIO_BOOK), ReleaseAlternate("b", ReleaseType.AUDIO_BOOK))
        val bothTypes = listOf(ReleaseAlternate("a", ReleaseType.AUDIO_BOOK), ReleaseAlternate("e", ReleaseType.E_BOOK))

        filter.emit(sameType)
        filter.emit(bothTypes)
        assertEquals(listOf(bothTypes), passed)

        val tabs = bothTypes.map { ReleaseAlternateInfoViewData(it.id, it.type, false) }
        // Only the tab with id e, the shown release, is selected, and the flags keep the input
        // order.
        assertEquals(listOf(false, true), MarkSelectedReleasesFunction("e", tabs).map { it.selected })
    }
}
