/*
 * Maps the selected tab's position to a status filter by indexing statusFilters, which must hold
 * an entry for each tab. Reselecting the current filter leaves loadState and selectedType
 * untouched.
 */
package mybooks

import com.google.android.material.tabs.TabLayout
import state.resetState

class TabSelectedHandler(private val fragment: MyBooksExpandedFragment): (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {

        fragment.viewModel.run {
            MyBooksExpandedFragment.statusFilters[tab.position].let { newFilter ->
                // Only a changed type resets the list state and is applied
                if (newFilter != selectedType.value) {
                    resetState(loadState)
                    selectedType.value = newFilter
                }
            }
        }
    }

}
