/*
 * Treats two share sections as the same item when their titles are equal.
 */
package app.sharing.share

import app.content3.ShareSection
import app.content3.title

object SectionItemComparator : (ShareSection, ShareSection) -> Boolean {
    override fun invoke(o: ShareSection, n: ShareSection): Boolean =
        o.title == n.title
}
