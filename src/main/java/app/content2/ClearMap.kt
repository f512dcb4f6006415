/*
 * Empties the given string-keyed map in place when applied to it.
 */
package app.content2

object ClearMap: (MutableMap<String, Any?>) -> Unit {
    override fun invoke(p1: MutableMap<String, Any?>) {
        p1.clear()
    }
}
