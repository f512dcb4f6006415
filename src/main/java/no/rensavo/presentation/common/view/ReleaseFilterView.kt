/*
 * Shows the available release filter types: nothing for an empty list, a single header label for
 * one type, or a tab row with a leading NONE tab followed by each distinct type. Selecting a tab
 * stores its type in selectedFilter and passes it to releaseTypeListener. selectedFilter is saved
 * with the view state as an enum ordinal in SavedState. setFilters reads it to choose which tab
 * starts selected, so a restored choice shows only once setFilters runs again.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import databinding.ViewReleaseFilterBinding
import view.clicks.hide
import view.clicks.setVisibleIf as visibleIf
import app.content3.MyBooksFilterType
import ro.echo.R
import tabs.TabCallbacks
import app.viewbinding.viewBindingWithInflater

class ReleaseFilterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewReleaseFilterBinding by viewBindingWithInflater(ReleaseFilterInflater)

    var selectedFilter: MyBooksFilterType = MyBooksFilterType.NONE
    var releaseTypeListener: ((MyBooksFilterType) -> Unit)? = null

    @SuppressWarnings("NestedBlockDepth")
    fun setFilters(typeList: List<MyBooksFilterType>) {
        // Duplicates are dropped, so each type gets at most one tab, or the header when only one
        // distinct type remains.
        val distinctList = typeList.distinct()

        when {
            distinctList.isEmpty() -> hide()

            distinctList.size == 1 -> {
                visibleIf(true)
                binding.tlFilter.hide()

                binding.tvReleasesHeader.apply {
                    visibleIf(true)
                    text = distinctList[0].getFilterLabel(this@ReleaseFilterView.context)
                }
            }

            else -> {
                visibleIf(true)
                binding.tvReleasesHeader.hide()

                // Tabs and listeners are cleared first, so a repeated setFilters call rebuilds the
                // row instead of adding to it and does not stack listeners.
                binding.tlFilter.apply {
                    removeAllTabs()
                    clearOnTabSelectedListeners()
                    visibleIf(true)

                    // The NONE tab is selected first; a later tab whose type equals selectedFilter
                    // takes over the selection when it is added with true.
                    addTab(
                        newTab().also {
                            it.tag = MyBooksFilterType.NONE
                            it.text = MyBooksFilterType.NONE.getFilterLabel(context)
                        },
                        true
                    )

                    distinctList.forEach { filterType ->
                        val activateTab = filterType == selectedFilter
                        addTab(
                            newTab().also {
                                it.tag = filterType
                                it.text = filterType.getFilterLabel(context)
                            },
                            activateTab
                        )
                    }

                    // The listener is added after the tabs, so selections made while building do
                    // not reach it.
                    addOnTabSelectedListener(
                        TabCallbacks(
                            selectedAction = this@ReleaseFilterView::selectTab
                        )
                    )
                }
            }
        }
    }

    private fun selectTab(tab: TabLayout.Tab) {
        // Each tag holds the MyBooksFilterType that was set when its tab was built.
        selectedFilter = tab.tag as MyBooksFilterType
        releaseTypeListener?.invoke(selectedFilter)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                // Only the stored value is restored; the tabs are not rebuilt here.
                selectedFilter = state.filter
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // A null super state is replaced by an empty Bundle, because this SavedState constructor
        // takes a non-null parent state.
        return SavedState(super.onSaveInstanceState() ?: Bundle.EMPTY).also {
            it.filter = MyBooksFilterType.NONE
            it.filter = selectedFilter
        }
    }

    fun setReleaseTypeSelectedListener(listener: (MyBooksFilterType) -> Unit) {
        releaseTypeListener = listener
    }

    /**
     * Carries selectedFilter through the saved-state parcel as its enum ordinal, so writing and
     * reading both go through ordinal and values() for the index to map back to the same constant.
     */
    internal class SavedState : View.BaseSavedState {
        var filter = MyBooksFilterType.NONE

        /**
         * This constructor does not read the filter; the class-loader creator reads it right after
         * construction.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)
        constructor(superState: Parcelable) : super(superState)
        constructor(source: Parcel) : super(source) {
            filter = MyBooksFilterType.values()[source.readInt()]
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(filter.ordinal)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun createFromParcel(`in`: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(`in`, loader).apply {
                        filter = MyBooksFilterType.NONE
                        filter = MyBooksFilterType.values()[`in`.readInt()]
                    }
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * The when covers every filter type with no else branch, so a new constant fails to
         * compile here until it gets a label.
         */
        fun MyBooksFilterType.getFilterLabel(context: Context): String {
            val stringId = when (this) {
                MyBooksFilterType.NONE -> R.string.title_all_books
                MyBooksFilterType.AUDIO_BOOK -> R.string.title_audiobooks
                MyBooksFilterType.PODCAST -> R.string.title_podcasts
                MyBooksFilterType.E_BOOK -> R.string.title_ebooks
            }
            return context.getString(stringId)
        }
    }
}
