/*
 * Supplies a fixed warning for unsuccessful HTTP responses through one shared instance.
 */
package data.source

internal class NonSuccessResponseMessage : () -> Any {
    override fun invoke() = "Data fetching failed (non-successful response)"

    companion object {
        val instance: () -> Any = NonSuccessResponseMessage()
    }
}
