package tabs

import com.google.android.material.tabs.TabLayout

/**
 * Adapts lambdas to the tab listener. Only the selection action is required; unselect and reselect
 * default to no-ops.
 */
class TabCallbacks(
    private val onTabUnselected: (tab: TabLayout.Tab) -> Unit = TabUnselectedDefault,
    private val onTabReselected: (tab: TabLayout.Tab) -> Unit = TabReselectedDefault,
    private val selectedAction: (tab: TabLayout.Tab) -> Unit,
) : TabLayout.OnTabSelectedListener {
  // The callbacks share their names with the listener methods, so they are invoked explicitly.
  override fun onTabReselected(tab: TabLayout.Tab) = onTabReselected.invoke(tab)
  override fun onTabSelected(tab: TabLayout.Tab) = selectedAction(tab)
  override fun onTabUnselected(tab: TabLayout.Tab) = onTabUnselected.invoke(tab)
}
