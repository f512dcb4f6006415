/*
 * Supplies a fixed error message for failed size lookups through one shared instance.
 */
package data.source

internal class SizeFailedMessage : () -> Any {
    override fun invoke() = "Unable to read remote file size"

    companion object {
        val instance: () -> Any = SizeFailedMessage()
    }
}
