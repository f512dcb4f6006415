/*
 * Builds log text with the remote content length, which prints "null" when unknown.
 */
package app.download

internal class ContentLengthMessage(val contentLength: Long?) : () -> Any? {
    override fun invoke() = "Remote content length: $contentLength"
}
