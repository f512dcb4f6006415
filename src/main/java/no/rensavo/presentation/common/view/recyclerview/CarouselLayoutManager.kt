package no.rensavo.presentation.common.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import ro.echo.R
import util.getDimensionSize

/**
 * Recycler view layout manager. This will perform the view scale and alpha changes when the user
 * scrolls through the recycler view items.
 * @param context Current context
 * @param scaleDistance Application only scales and fades the item when it is within specific
 *              distance from the [containerCenter]. Values are in pixels and can be connected to
 *              R.dimen.rv_avatar_scale_distance resource. The minimum applied scale and alpha
 *              are 0.7 and 0.4 respectively.
 */
class CarouselLayoutManager(
        context: Context,
        private val scaleDistance: Float
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    /**
     * Minimum allowed scale of a item. 100% scale means that item is focused by the user.
     * Items that are not focused are scaled down, at most to the value of minScale.
     */
    val minScale = .7f

    /**
     * Minimum allowed alpha of a item.
     */
    val minAlpha = .4f // range 0f to 1f, where 1f means full opacity

    /**
     * Absolute center of a container.
     */
    var containerCenter: Float by Delegates.notNull()

    /**
     * Used scale factor of a item.
     */
    var scaleFactor: Float by Delegates.notNull()

    /**
     * Value of a alpha factor.
     */
    var alphaFactor: Float by Delegates.notNull()

    /**
     * Maximum distance from the center on x axis within which an item is marked as activated.
     */
    private val activationThreshold: Int =
            getDimensionSize(context, R.dimen.item_activation_threshold)

    /**
     * Based on the container width and [minScale].
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State) =
            (width / (1 - minScale)).roundToInt()

    /**
     * When the layout is completed,
     * we have to re-calculate the [containerCenter], [scaleFactor] and [alphaFactor].
     * Also, we have to transform view.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        containerCenter = width / 2f
        // Scale falls linearly to minScale exactly at scaleDistance. With 100px, scaleFactor is
        // 0.003, so an item 50px off center gets scale 0.85.
        scaleFactor = (1f - minScale) / (scaleDistance)
        // Alpha uses the same distance. With 100px, alphaFactor is 0.006, giving 0.7 at 50px and
        // 0.4 at 100px.
        alphaFactor = (1f - minAlpha) / (scaleDistance)
        transformChildren()
    }

    private fun transformChildren() {
        var leftOffset = 0f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenterX = (child.right + child.left) / 2f
            val distanceFromCenter = abs(childCenterX - containerCenter)
            // Beyond scaleDistance both values are clamped, so far items stay at 0.7 scale and 0.4
            // alpha.
            val itemScale = (1 - scaleFactor * distanceFromCenter).coerceAtLeast(minScale)
            val itemAlpha = (1 - alphaFactor * distanceFromCenter).coerceAtLeast(minAlpha)
            child.scaleX = itemScale
            child.scaleY = itemScale
            child.alpha = itemAlpha
            // Activation needs a distance strictly below the threshold. The selection listener
            // takes the first activated child.
            child.isActivated = (distanceFromCenter < activationThreshold)
            // Items right of center get a negative shift and the rest a positive one, moving each
            // toward the center. For width 100 and scale 0.8 the shift is 10px, half the width
            // lost to scaling.
            val transX = child.width * (if (childCenterX > containerCenter) -1 else 1)
            val currX = (1 - itemScale) * transX / 2f
            child.translationX = leftOffset + currX
            // A positive shift is also added twice to the previous child, and a negative one is
            // carried twice into the next child. This throws if the previous child comes back
            // null.
            if (currX > 0 && i >= 1) {
                val previousChild = getChildAt(i - 1)
                        ?: throw IllegalArgumentException("Required value was null.")
                previousChild.translationX += 2f * currX
                leftOffset = 0f
            } else if (currX < 0) {
                leftOffset = 2f * currX
            } else {
                leftOffset = 0f
            }
        }
    }

    /**
     * Transforms the children again after scrolling.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The super call runs first, so the transform sees children at their scrolled positions.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) transformChildren()
        return scrolled
    }
}
