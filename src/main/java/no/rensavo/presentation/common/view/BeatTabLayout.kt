/*
 * Extends the Material tab layout so that selecting a tab works by reaching into its private
 * members through reflection, and so that the selected position survives state saving. selectTab
 * reads the private selectedTab field and passes control to reselectTab or applySelection. Those
 * call private dispatch, scroll and indicator methods of TabLayout, and animateIndicator drives
 * the private sliding indicator. Any exception on that path is logged, and the stock selectTab
 * runs instead. The selected position is written into a SavedState and, on restore, applied again
 * through currentTab.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout
import logging.logError
import reflection.findMethod
import java.lang.reflect.Field

class BeatTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the position last applied from restored state. The setter selects a tab only when the
     * value changes, and a position with no tab (getTabAt returns null) is ignored.
     */
    private var currentTab: Int = 0
        set(value) {
            if (value != field) {
                field = value
                getTabAt(value)?.select()
            }
        }

    init {
        // The framework calls onSaveInstanceState only when saving is enabled, and it also needs
        // the view to have an id.
        isSaveEnabled = true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a SavedState carries a tab position; any other state goes to the parent unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            currentTab = state.tabPosition
        } else {
            super.onRestoreInstanceState(state)
        }

    }

    override fun onSaveInstanceState(): Parcelable {
        // Falls back to Bundle.EMPTY so the SavedState always wraps a non-null parent state.
        val superState = super.onSaveInstanceState() ?: Bundle.EMPTY
        return SavedState(superState).also { it.tabPosition = selectedTabPosition }
    }

    /**
     * The parcel holds the parent state followed by one int for the tab position. Both reading
     * paths must take that int in the same order it is written.
     */
    class SavedState : View.BaseSavedState {
        var tabPosition = 0

        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source) {
            tabPosition = source.readInt()
        }

        /**
         * This constructor does not read the tab position; the ClassLoaderCreator reads it right
         * after this constructor returns.
         */
        constructor(source: Parcel?, loader: ClassLoader?) : super(source, loader)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(tabPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                    override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState =
                        SavedState(source, loader).also { it.tabPosition = source.readInt() }

                    override fun newArray(size: Int): Array<SavedState?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * Handles a reselection of the already selected tab through the private methods of [TabLayout].
     */
    private fun reselectTab(
        selectedTab: Tab?,
        tab: Tab?
    ) {
        // Returns when nothing is selected, so there is nothing to reselect. When selectedTab is
        // non-null, tab equals it, so the requireNotNull below cannot fail.
        if (selectedTab == null) return
        requireNotNull(tab)
        findMethod(TabLayout::class.java, "dispatchTabReselected", Tab::class.java).invoke(this, tab)
        // A tab cut off at the scroll edge needs animateToTab, which scrolls the strip; a fully
        // visible tab only needs its indicator moved.
        if (tab.isPartiallyHidden()) {
            findMethod(TabLayout::class.java, "animateToTab", Int::class.java).invoke(this, tab.position)
        } else {
            animateIndicator(tab.position)
        }
    }

    /**
     * Switches the selection from [selectedTab] to [tab] through the private members of [TabLayout].
     */
    private fun applySelection(
        selectedTab: Tab?,
        tab: Tab?,
        selectedTabField: Field,
        updateIndicator: Boolean
    ) {
        // -1 stands for a null tab.
        val position = tab?.position ?: -1
        if (updateIndicator) {
            // With no visible previous selection, the indicator has nowhere to animate from, so it
            // jumps to the new position with offset 0. Otherwise it animates, scrolling first if
            // the tab is cut off.
            if ((selectedTab == null || selectedTab.position == -1) && position != -1) {
                setScrollPosition(position, 0f, true)
            } else {
                if (tab?.isPartiallyHidden() == true) {
                    findMethod(TabLayout::class.java, "animateToTab", Int::class.java).invoke(this, position)
                } else {
                    animateIndicator(position)
                }
            }
            if (position != -1) {
                findMethod(TabLayout::class.java, "setSelectedTabView", Int::class.java).invoke(this, position)
            }
        }

        // The private field is updated before dispatching, so the unselect and select listeners
        // both see the new tab as selected.
        selectedTabField.set(this, tab)
        if (selectedTab != null) {
            findMethod(TabLayout::class.java, "dispatchTabUnselected", Tab::class.java).invoke(this, selectedTab)
        }
        if (tab != null) {
            findMethod(TabLayout::class.java, "dispatchTabSelected", Tab::class.java).invoke(this, tab)
        }
    }

    /**
     * Animates the private sliding indicator of [TabLayout] to [position].
     */
    private fun animateIndicator(position: Int) {
        // Any missing field, class or method throws here, and selectTab catches it and falls back
        // to the parent implementation.
        val sliding_tab_index_const = "slidingTabIndicator"
        val animation_tab_indicator_duration = 300

        val slidingTabIndicatorField = TabLayout::class.java.getDeclaredField(sliding_tab_index_const)
            .apply {
                isAccessible = true
            }

        val slidingTabIndicatorClass = requireNotNull(
            TabLayout::class.java.declaredClasses
                .firstOrNull {
                    it.simpleName == "SlidingTabIndicator"
                }
        )

        // If the field holds null, cast returns null and the !! below throws.
        val slidingTabIndicator = slidingTabIndicatorClass
            .cast(slidingTabIndicatorField[this])

        findMethod(
            slidingTabIndicator!!.javaClass, "animateIndicatorToPosition",
            Int::class.java,
            Int::class.java
        ).invoke(slidingTabIndicator, position, animation_tab_indicator_duration)
    }

    /**
     * Replicates the tab selection of [TabLayout] through reflection and falls back to the
     * default implementation if that fails.
     */
    override fun selectTab(
        tab: Tab?,
        updateIndicator: Boolean
    ) {
        // Every reflective step runs inside runCatching. On any failure the error is logged and
        // super.selectTab handles the tab instead.
        runCatching {
            val selectedTabField = TabLayout::class.java.getDeclaredField("selectedTab")
                .apply { isAccessible = true }
            val selectedTab = selectedTabField[this] as Tab?

            if (selectedTab == tab) {
                reselectTab(selectedTab, tab)
            } else {
                applySelection(selectedTab, tab, selectedTabField, updateIndicator)
            }
        }.onFailure { throwable ->
            logError(throwable) { "Error using custom `selectTab` method of BeatTabLayout. Version: 1.3.0; Cause: $throwable" }
            super.selectTab(tab, updateIndicator)
        }
    }

    /**
     * This checks if a [Tab] is partially hidden or not; a missing tab counts as not hidden.
     */
    private fun Tab?.isPartiallyHidden(): Boolean =
        this?.view?.let { tabView ->
            Rect().let { rect ->
                !tabView.getGlobalVisibleRect(rect) ||
                        tabView.height != rect.height() ||
                        tabView.width != rect.width()
            }
        } ?: false
}
