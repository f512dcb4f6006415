/*
 * Tab callback that does nothing, used as TabCallbacks' default for reselection.
 */
package tabs

import com.google.android.material.tabs.TabLayout

object TabReselectedDefault : (TabLayout.Tab) -> Unit {
  override fun invoke(tabLayout: TabLayout.Tab) {}
}
