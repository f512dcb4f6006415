/*
 * Checks the cover views and their sizing helpers without inflating any screen. Each adjuster
 * takes a view and a rectangle with the image's size and rewrites the view's layout parameters.
 * The rating view turns a rating into clip levels on its star images. The cover and filter views
 * are driven through their setters, and their child views are read back by id.
 */
package no.rensavo.presentation.common.view

import android.app.Application
import android.graphics.RectF
import android.graphics.drawable.ClipDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.content3.MyBooksFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ro.echo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoverViewsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Sets the layout parameters and lays the view out at that size, so adjusters that read the
     * view's current size see these values.
     */
    private fun laidOut(view: View, width: Int, height: Int): View {
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.layout(0, 0, width, height)
        return view
    }

    @Test
    fun aspectRatioAdjusterKeepsTheLongerSideOfTheView() {
        val wide = laidOut(View(context), 300, 300)
        // The rect is twice as wide as it is high, so the view keeps its width of 300 and its
        // height becomes 300 / 2 = 150.
        DimensionAdjuster.AspectRatioAdjuster.adjust(wide, RectF(0f, 0f, 400f, 200f))
        assertEquals(300, wide.layoutParams.width)
        assertEquals(150, wide.layoutParams.height)

        val tall = laidOut(View(context), 300, 300)
        // Here the rect is twice as high as it is wide, so the height of 300 stays and the width
        // becomes 300 / 2 = 150.
        DimensionAdjuster.AspectRatioAdjuster.adjust(tall, RectF(0f, 0f, 100f, 200f))
        assertEquals(150, tall.layoutParams.width)
        assertEquals(300, tall.layoutParams.height)
    }

    @Test
    fun constraintRatioAdjusterTruncatesToWholeNumbersOnlyInAConstraintLayout() {
        val parent = ConstraintLayout(context)
        val cover = View(context)
        parent.addView(cover, ConstraintLayout.LayoutParams(0, 0))

        // 16.7 by 9.9 gives "16:9": each side is cut to its whole part, not rounded.
        DimensionAdjuster.ConstraintRatioAdjuster.adjust(cover, RectF(0f, 0f, 16.7f, 9.9f))
        assertEquals("16:9", (cover.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        val framed = View(context)
        FrameLayout(context).addView(framed, FrameLayout.LayoutParams(10, 10))
        // Outside a ConstraintLayout the parameters are left as they are, so the width stays 10.
        DimensionAdjuster.ConstraintRatioAdjuster.adjust(framed, RectF(0f, 0f, 16f, 9f))
        assertEquals(10, framed.layoutParams.width)
    }

    @Test
    fun widthFitAdjusterFollowsTheMeasuredHeightAndCollapsesOnAnEmptyRect() {
        val cover = View(context).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
        cover.measure(
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY)
        )

        // The width follows the measured height of 50, not the layout height of 10, at the rect's
        // ratio: 50 * 200 / 100 = 100.
        DimensionAdjuster.WidthFitAdjuster.adjust(cover, RectF(0f, 0f, 200f, 100f))
        assertEquals(100, cover.layoutParams.width)

        // A rect of zero height collapses the width to 0.
        DimensionAdjuster.WidthFitAdjuster.adjust(cover, RectF(0f, 0f, 200f, 0f))
        assertEquals(0, cover.layoutParams.width)
    }

    @Test
    fun ratingViewFillsWholeStarsAndPartOfTheNextOne() {
        val ratingView = RatingView(context, null)
        // Reads each child star's clip level; a full star is at the ClipDrawable maximum of 10000.
        val levels = { ratingView.children.map { ((it as ImageView).drawable as ClipDrawable).level }.toList() }

        ratingView.setRating(3.4f)
        assertEquals(listOf(10000, 10000, 10000), levels().take(3))
        // The 0.4 left over fills the fourth star to about 0.4 * 10000 = 4000, and the tolerance
        // of 1 allows for float rounding.
        assertEquals(4000.0, levels()[3].toDouble(), 1.0)
        assertEquals(0, levels()[4])

        ratingView.setRating(7f)
        // A rating above five fills all five stars and no more.
        assertEquals(List(5) { 10000 }, levels())
    }

    @Test
    fun releaseCoverOverlaysShowAndClearPerPosition() {
        val cover = ReleaseCoverView(context, null)
        val topRight = cover.findViewById<android.widget.TextView>(R.id.tv_cover_overlay_top_right)
        val badge = cover.findViewById<ImageView>(R.id.iv_cover_overlay_bottom_right)

        cover.setCoverOverlay(ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT, "Finished", R.color.primary_background_default)
        assertEquals(View.VISIBLE, topRight.visibility)
        assertEquals("Finished", topRight.text.toString())

        cover.setReleaseTypeOverlay(app.model.ReleaseType.E_BOOK)
        assertEquals(View.VISIBLE, badge.visibility)

        // One call hides the overlays at both positions.
        cover.removeCoverOverlay()
        assertEquals(View.GONE, topRight.visibility)
        assertEquals(View.GONE, badge.visibility)

        cover.setReleaseTypeOverlay(app.model.ReleaseType.UNKNOWN)
        assertNull(badge.drawable)
    }

    @Test
    fun releaseFilterViewKeepsThePickedFilterWhenItsTypesAreSetAgain() {
        val filterView = ReleaseFilterView(ContextThemeWrapper(context, R.style.Theme_Beat), null)
        val reported = mutableListOf<MyBooksFilterType>()
        filterView.setReleaseTypeSelectedListener { reported += it }
        val types = listOf(MyBooksFilterType.AUDIO_BOOK, MyBooksFilterType.E_BOOK)
        filterView.setFilters(types)
        val tabs = filterView.findViewById<BeatTabLayout>(R.id.tl_filter)
        // Tab 2 stands for E_BOOK, as the assertion below shows.
        tabs.getTabAt(2)!!.select()
        // Setting the same types again keeps the picked tab and reports nothing, since the
        // listener list holds only the two explicit selections.
        filterView.setFilters(types)

        assertEquals(MyBooksFilterType.E_BOOK, filterView.selectedFilter)
        assertEquals(2, tabs.selectedTabPosition)
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(MyBooksFilterType.E_BOOK, MyBooksFilterType.AUDIO_BOOK), reported)
    }
}
