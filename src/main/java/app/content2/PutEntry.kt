/*
 * Sets one key to the given value when applied to a map, replacing any previous value.
 */
package app.content2

class PutEntry(
    val key: String,
    val value: Any?,
): (MutableMap<String, Any?>) -> Unit {
    override fun invoke(p1: MutableMap<String, Any?>) {
        p1[key] = value
    }
}
