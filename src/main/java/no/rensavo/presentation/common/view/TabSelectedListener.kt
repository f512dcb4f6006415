/*
 * On tab selection, tabs without a MyBooksFilterType tag are ignored; otherwise the filter is
 * stored before the optional listener is notified.
 */
package no.rensavo.presentation.common.view

import com.google.android.material.tabs.TabLayout
import app.content3.MyBooksFilterType

class TabSelectedListener(private val filterView: ReleaseFilterView) : Function1<TabLayout.Tab, Unit> {
  override fun invoke(p1: TabLayout.Tab) {
    val type = p1.tag as? MyBooksFilterType ?: return
    filterView.selectedFilter = type
    filterView.releaseTypeListener?.invoke(type)
  }
}
