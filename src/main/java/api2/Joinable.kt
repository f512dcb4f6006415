/*
 * Joins any list into one comma-separated string using each item's toString.
 */
package api2

interface Joinable {
    fun joinItems(items: List<Any>): String = items.joinToString(",")
}
