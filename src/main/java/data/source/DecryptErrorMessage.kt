/*
 * Supplies a fixed log message for decryption failures through one shared instance.
 */
package data.source

internal class DecryptErrorMessage : () -> Any {
    override fun invoke() = "Unable to decrypt data"

    companion object {
        val instance: () -> Any = DecryptErrorMessage()
    }
}
