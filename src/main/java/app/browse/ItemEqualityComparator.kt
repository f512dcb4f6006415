/*
 * Treats two sections as the same item only when they are equal.
 */
package app.browse

import app.content3.BrowseSectionViewData

object ItemEqualityComparator : (BrowseSectionViewData, BrowseSectionViewData) -> Boolean {
    override fun invoke(oldItem: BrowseSectionViewData, newItem: BrowseSectionViewData): Boolean = oldItem == newItem
}
