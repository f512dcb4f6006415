/*
 * Orders comparables by their own compareTo, and its reverse is the matching reverse singleton.
 */
package sort

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseNaturalOrderComparator
    }
}
