/*
 * Supplies a fixed error message for failed remote reads through one shared instance.
 */
package data.source

internal class ReadFailedMessage : () -> Any {
    override fun invoke() = "Unable to read remote resource"

    companion object {
        val instance: () -> Any = ReadFailedMessage()
    }
}
