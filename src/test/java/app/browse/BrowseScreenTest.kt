/*
 * Exercises the browse feed's greeting builder and its section adapter under Robolectric, with the
 * app theme applied. The first test checks that a blank or null profile name gives one of the five
 * time-of-day greetings unchanged, and that a real name is appended after a comma. It then probes
 * both bounds of the morning range. The second test submits one section per style and checks the
 * view type each style maps to, the layout manager each row type builds, and when the section
 * action button shows.
 */
package app.browse

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.content3.BrowseSectionViewData
import app.features.FeatureFlags
import app.listing.ScrollOffsetStore
import app.model.SectionType
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader

/** J5: the browse feed's greeting and its section rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseScreenTest {

    /**
     * Row layouts are inflated from this context, so their theme attributes resolve against
     * Theme_Beat.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Beat)

    @Test
    fun greetingAddsTheProfileNameOnlyWhenThereIsOne() {
        val provider = GreetingProvider(context, FeatureFlags(context))
        // Three spaces count as no name: the result must equal the null case and be one of the
        // bare greetings, whichever one the current clock time selects.
        val bare = provider.buildGreeting("   ")
        val greetings = listOf(
            R.string.tv_browse_greeting_morning, R.string.tv_browse_greeting_day, R.string.tv_browse_greeting_afternoon,
            R.string.tv_browse_greeting_evening, R.string.tv_browse_greeting_night,
        ).map(context::getString)
        assertTrue(bare in greetings)
        assertEquals(bare, provider.buildGreeting(null))
        // Only the suffix is checked, because the greeting before it depends on when the test
        // runs.
        assertTrue(provider.buildGreeting("Ann").endsWith(", Ann"))
        // Range ends are inclusive: the last second of the morning is still morning.
        assertTrue(GreetingProvider.GreetingRanges.morningRange.contains(LocalTime.of(10, 59, 59)))
        assertFalse(GreetingProvider.GreetingRanges.morningRange.contains(LocalTime.of(11, 0)))
        // 04:59 falls outside the range, so the morning also has a lower bound after that minute.
        assertFalse(GreetingProvider.GreetingRanges.morningRange.contains(LocalTime.of(4, 59)))
    }

    @Test
    fun eachSectionStyleGetsItsRowTypeAndTagRowsHideTheAction() {
        // A dynamic proxy answers every ImageLoader call with null, which is enough because every
        // section below has an empty item list.
        val imageLoader = java.lang.reflect.Proxy.newProxyInstance(
            ImageLoader::class.java.classLoader, arrayOf(ImageLoader::class.java)
        ) { _, _, _ -> null } as ImageLoader
        val adapter = BrowseSectionAdapter({}, { _, _ -> }, DateFormatter(context), imageLoader, ScrollOffsetStore(), false)
        val styles = listOf(SectionType.IMAGE_LARGE, SectionType.IMAGE_MEDIUM, SectionType.IMAGE_SMALL, SectionType.TAG, SectionType.IMAGE_PROFILE, null)
        // The sections differ only in style; each has no items and no link.
        adapter.submitList(styles.map { BrowseSectionViewData("Title", it, emptyList(), null) })
        // Lets any work the adapter posted to the main looper run before the view types are read.
        ShadowLooper.idleMainLooper()
        // A null style gets view type 2, the same as IMAGE_SMALL, so a section without a style
        // falls back to the small-image row.
        assertEquals(listOf(0, 1, 2, 3, 4, 2), styles.indices.map(adapter::getItemViewType))

        val parent = FrameLayout(context)
        // View type 3 builds the tag row, which lays its items out in a staggered grid; type 2
        // uses a linear list.
        val tagRow = adapter.onCreateViewHolder(parent, 3)
        assertTrue(tagRow.binding.itemsView.layoutManager is StaggeredGridLayoutManager)
        val listRow = adapter.onCreateViewHolder(parent, 2)
        assertTrue(listRow.binding.itemsView.layoutManager is LinearLayoutManager)
        // A tag section has a link, yet its action button stays hidden.
        tagRow.bind(BrowseSectionViewData("Tags", SectionType.TAG, emptyList(), app.model.Link(app.model.EntityType.URL, "x")))
        assertFalse(tagRow.binding.btSectionAction.visibility == android.view.View.VISIBLE)
        listRow.bind(BrowseSectionViewData("List", SectionType.IMAGE_SMALL, emptyList(), app.model.Link(app.model.EntityType.URL, "x")))
        assertTrue(listRow.binding.btSectionAction.visibility == android.view.View.VISIBLE)
    }
}
