/*
 * Tab callback that does nothing, used as TabCallbacks' default for unselection.
 */
package tabs

import com.google.android.material.tabs.TabLayout

object TabUnselectedDefault : (TabLayout.Tab) -> Unit {
  override fun invoke(tabLayout: TabLayout.Tab) {}
}
