/*
 * Horizontal snapping list for picking a number between min and max in fixed steps, one item per
 * value. init reads the range, step and vibration length from XML, checks that the range divides
 * into a whole item count, and installs the adapter, layout manager and snap helper. onSizeChanged
 * pads both sides so the edge items can reach the centre. When scrolling brings a new item to the
 * centre, onScrolled stores its index, reports the rounded value and vibrates; setting speedValue
 * reports a value and scrolls to its index.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.roundToInt
import player.ui.ValuePickerAdapter
import ro.echo.R

class ValuePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    val max: Float
    val min: Float
    val step: Float
    val vibrationDuration: Int

    /**
     * The Vibrator is fetched on the first vibration, not at construction.
     */
    private val vibratorLazy = lazy { context.getSystemService(Vibrator::class.java) }
    private val vibrator: Vibrator by vibratorLazy

    /**
     * -1 until onScrolled finds the first centred item.
     */
    var selectedIndex: Int = -1

    var speedValue: Float
        get() = Math.rint(((min + step * selectedIndex) * 100).toDouble()).toFloat() / 100
        set(value) {
            // An equal value does nothing; a new one is reported before scrolling to index (value
            // - min) / step, e.g. 1.25 gives 3 with min 0.5 and step 0.25.
            if (value != speedValue) {
                onValueChanged(value)

                scrollToPosition(((value - min) / step).roundToInt())
            }
        }

    var onValueChanged: (value: Float) -> Unit = NoOpValueListener.DEFAULT

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ValuePicker)
        max = attributes.getFloat(1, 0f)
        min = attributes.getFloat(2, 0f)
        step = attributes.getFloat(0, 0f)

        vibrationDuration = attributes.getInt(4, 0)

        @Suppress("UNUSED_VARIABLE")
        val scrollDirection = attributes.getInt(3, 0)

        attributes.recycle()

        setSaveEnabled(true)
        clipToPadding = false

        val adapter = ValuePickerAdapter()
        // Number of values between min and max (inclusive), rounded to two decimals
        val itemCount = Math.rint(((max - min) / step * 100).toDouble()).toFloat() / 100 + 1
        // max below min gives a negative count, e.g. min 2, max 0.5, step 0.25 gives -6 + 1 = -5.
        if (itemCount < 0f) {
            throw IllegalArgumentException("Item count can not be negative.")
        }
        // e.g. min 0.5, max 2 and step 0.25 give 7 items, while step 0.4 gives 4.75 and is
        // rejected.
        if (itemCount % 1 != 0f) {
            throw IllegalArgumentException("Item count must be an integer value")
        }
        adapter.count = itemCount.toInt()

        setAdapter(adapter)

        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        LinearSnapHelper().attachToRecyclerView(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val itemWidth = resources.getDimension(R.dimen.value_picker_item_width)
        // Half the view minus half an item, e.g. 1080 px wide with 120 px items gives 480 px per
        // side, so the first and last items can sit in the centre.
        val padding = (w / 2 - itemWidth / 2).toInt()

        setPadding(padding, 0, padding, 0)
    }

    /**
     * Only a ValuePickerAdapter is accepted, including the one set in init.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (adapter is ValuePickerAdapter) {
            super.setAdapter(adapter)
        } else {
            throw IllegalArgumentException(
                    "Adapter must be an instance of ${ValuePickerAdapter::class.java.canonicalName}"
            )
        }
    }

    fun setOnValueChangedListener(onValueChanged: (Float) -> Unit) {
        this.onValueChanged = onValueChanged
    }

    override fun onScrolled(dx: Int, dy: Int) {
        val centerView: View? = layoutManager?.getCenterView()

        if (centerView != null) {
            // Each item view must carry its Int position as its tag, or this cast throws.
            val pos: Int = centerView.tag as Int

            // Fires only when the centred item changes, so scrolling within one item neither
            // repeats the callback nor vibrates.
            if (selectedIndex != pos) {
                selectedIndex = pos

                onValueChanged(Math.rint(((min + step * selectedIndex) * 100).toDouble()).toFloat() / 100)

                vibrator.vibrateCompat(vibrationDuration.toLong())
            }
        }
    }

    // Finds the child whose center is closest to the center of the padded area
    private fun RecyclerView.LayoutManager.getCenterView(): View? {
        val itemCount = childCount
        // Centre between the paddings, e.g. width 1080 with 480 padding per side gives 480 + 60 =
        // 540.
        val areaCenter: Int = paddingLeft + (width - paddingLeft - paddingRight) / 2

        var minDistance = Integer.MAX_VALUE
        var closestChild: View? = null
        for (i in 0 until itemCount) {
            val child: View = getChildAt(i)!!

            val childParams: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

            val childStart: Int = getDecoratedLeft(child) - childParams.leftMargin

            // Half the width including margins, so childStart plus this value is the item's
            // midpoint.
            val childWidth = (getDecoratedMeasuredWidth(child) +
                    childParams.leftMargin +
                    childParams.rightMargin) / 2

            val midpoint: Int = childStart + childWidth

            val intDistance: Int = Math.abs(midpoint - areaCenter)

            // Strict less-than keeps the earlier child on a tie.
            if (intDistance < minDistance) {
                closestChild = child
                minDistance = intDistance
            }
        }
        return closestChild
    }

    private fun Vibrator.vibrateCompat(time: Long) {

        // API 26 and later use VibrationEffect; older versions use the deprecated duration call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrate(time)
        }

    }
}
