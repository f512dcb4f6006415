/*
 * Compares by each selector in turn and returns the first non-zero result, with nulls sorting
 * first. If every selector ties, or there are no selectors, the result is zero.
 */
package sort


class SelectorComparator<T>(private val selectors: Array<(T) -> Comparable<*>?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        var result = 0
        for (selector in selectors) {
            val a = selector(o1)
            val b = selector(o2)
            result = compareValues(a, b)
            if (result != 0) break
        }
        return result
    }
}
