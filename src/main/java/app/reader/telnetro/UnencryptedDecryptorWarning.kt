/*
 * Supplies the warning text logged when a plain file comes with a decryptor factory.
 */
package app.reader.telnetro

internal object UnencryptedDecryptorWarning : () -> Any {
    override fun invoke(): Any {
        return "The content type is unencrypted, but decryptor factory is provided"
    }
}
