/*
 * Removes the balances entry from a map when applied; does nothing if the entry is absent.
 */
package app.content2

class RemoveBalances: (MutableMap<String, Any?>) -> Unit {
    private val key = "key_balances"

    override fun invoke(p1: MutableMap<String, Any?>) {
        p1.remove(key)
    }
}
