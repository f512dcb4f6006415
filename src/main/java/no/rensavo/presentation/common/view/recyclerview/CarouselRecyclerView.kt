package no.rensavo.presentation.common.view.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import kotlin.properties.Delegates
import ro.echo.R
import util.getDimensionSize

/**
 * A recycler view designed to display horizontal list of avatars and scales and fades avatars
 * based on their distance from center of view.
 */
class CarouselRecyclerView(
        context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    /**
     * The scale distance as dimension resource, used as reference to when scaling should kick in.
     */
    private var scaleDistance: Float by Delegates.notNull()

    /**
     * The snap helper used to snap horizontal scroll to center of an item.
     */
    private val snapHelper by lazy { CenterSnapHelper() }

    /**
     * The current selected position.
     */
    var selectedPosition: Int? = null
        /**
         * Only the scroll listener and selectPosition change this.
         */
        private set

    /**
     * A listener that's invoked when user selects a item by scrolling it into center.
     */
    var itemSelectedListener: ((itemPosition: Int) -> Unit)? = null
        set(value) {
            field = value
            // A null listener also removes scrollListener, so settled scrolls stop
            // updating selectedPosition.
            if (value == null) {
                val listener = scrollListener
                removeOnScrollListener(listener)
            } else {
                removeOnScrollListener(scrollListener)
                addOnScrollListener(scrollListener)
            }
        }

    /**
     * Scroll listener used to detect when the recycler view has settled down on a selected item.
     */
    private val scrollListener by lazy { SelectionScrollListener() }

    /**
     * Custom selection scroll listener.
     */
    private inner class SelectionScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            // Only a settled scroll decides the selection.
            if (state != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }

            // The first activated child in child order wins. If none is activated,
            // selectedPosition keeps its old value.
            val selectedView = (0 until childCount).asSequence()
                    .map { index -> getChildAt(index) ?: throw IndexOutOfBoundsException() }
                    .find { view -> view.isActivated }
                    ?: return

            // NO_POSITION becomes null, and then the listener is not called. Otherwise the
            // listener is called on every idle state, even when the position is unchanged.
            selectedPosition = getChildAdapterPosition(selectedView).takeIf { it != RecyclerView.NO_POSITION }

            val session = selectedPosition
            if (session != null) itemSelectedListener?.invoke(session)
        }
    }

    init {
        // Obtain custom values
        context.obtainStyledAttributes(attrs, R.styleable.CarouselRecyclerView, 0, 0).apply {
            // Attribute 0 falls back to rv_avatar_scale_distance when unset. It must be read
            // before the layout manager is built, since that takes the value once.
            scaleDistance = getDimension(
                    0,
                    getDimensionSize(context, R.dimen.rv_avatar_scale_distance).toFloat()
            )
            recycle()
        }

        // Configure the layout manager that does the transformation of views.
        layoutManager = CarouselLayoutManager(context, scaleDistance)

        // Add spacing decoration
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.view_margin_regular)
        addItemDecoration(SpacingDecoration(itemSpacing))

        // Add padding to the end sides
        addItemDecoration(EdgePaddingDecoration())

        // Snap to center of item
        snapHelper.attachToRecyclerView(this)
    }

    /**
     * Horizontal recycler view item spacing.
     */
    private class SpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // Neighbours each give half the spacing, so 16 makes an 8+8 gap, while an odd 15 gives
            // 7+7 = 14. The outer edges get none here.
            outRect.left = if (itemPosition == 0) 0 else spacing / 2
            outRect.right = if (itemPosition == state.itemCount - 1) 0 else spacing / 2
        }
    }

    /**
     * Horizontal recycler view padding in the end as we want the first and last element to be
     * kind of "stuck" in the middle when scrolled all the way to the end.
     */
    private class EdgePaddingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            val layoutParams = view.layoutParams
            val itemWidth = layoutParams.width
            // RecyclerView adds the insets of both decorations. For a 1080px parent and a 200px
            // item, padding is 440, which puts the edge item's center at 540. With a single item
            // only the left side is padded.
            val padding = (parent.width - itemWidth) / 2
            when (itemPosition) {
                0 -> outRect.left = padding
                state.itemCount - 1 -> outRect.right = padding
            }
        }
    }

    /**
     * Custom center snap helper that uses horizontal orientation helper
     * for recycler view's given layout manager.
     */
    private class CenterSnapHelper : LinearSnapHelper() {
        var orientationHelper: OrientationHelper? = null

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            return when {
                layoutManager.canScrollHorizontally() -> {
                    // The helper is rebuilt whenever the layout manager differs from the one it
                    // was made for.
                    if (orientationHelper == null
                            || orientationHelper!!.layoutManager != layoutManager
                    ) {
                        orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                    }
                    val helper = orientationHelper
                            ?: throw IllegalArgumentException("Required value was null.")

                    val childCount = layoutManager.childCount
                    var closestChild: View? = null
                    var closestDistanceToCenter = Int.MAX_VALUE
                    val center = helper.let {
                        it.layoutManager.paddingLeft + it.totalSpace / 2
                    }

                    (0 until childCount).forEach { childIndex ->
                        val child = layoutManager.getChildAt(childIndex) ?: return@forEach

                        // Calculate the distance of child center and current layout center
                        val childCenter = when (childIndex) {
                            // First and last children are measured from child.x plus half the
                            // width, and other children through the helper.
                            0, childCount - 1 -> child.x.toInt() + child.width / 2
                            else -> helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
                        }

                        val absDistanceToCenter = Math.abs(childCenter - center)

                        // The strict comparison keeps the earlier child on ties. With no children
                        // the result is null.
                        if (absDistanceToCenter < closestDistanceToCenter) {
                            closestDistanceToCenter = absDistanceToCenter
                            closestChild = child
                        }
                    }

                    closestChild
                }
                else -> super.findSnapView(layoutManager)
            }
        }
    }

    /**
     * Snaps the recycle view to position of a given index.
     * @param index Index to snap to.
     */
    fun selectPosition(index: Int) {
        // Repeating the current index does nothing, but with no selection any index proceeds.
        if (selectedPosition != null && index == this.selectedPosition) return
        selectedPosition = index
        // The listener is told before the scroll happens.
        itemSelectedListener?.invoke(index)

        val lm = layoutManager as LinearLayoutManager
        scrollToPosition(index)
        // This runs once before the next draw. If the item's view is laid out, it scrolls by the offset
        // snapHelper computes for it, otherwise nothing moves.
        OneShotPreDrawListener.add(this) {
            val view = lm.findViewByPosition(index)
            if (view != null) {
                val distances = snapHelper.calculateDistanceToFinalSnap(lm, view)!!
                scrollBy(distances[0], distances[1])
            }
        }
    }
}
