/*
 * Treats two SectionTab values as the same item when their titleRes values are equal.
 */
package mybooks

object SameIdComparator : (SectionTab, SectionTab) -> Boolean {
    override fun invoke(
        o: SectionTab,
        n: SectionTab,
    ): Boolean {
        return o.titleRes() == n.titleRes()
    }
}
