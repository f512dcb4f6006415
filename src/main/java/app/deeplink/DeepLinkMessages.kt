/*
 * Log message suppliers for deep link handling; each builds its text only when invoked, from the
 * link or handler it holds.
 */
package app.deeplink

import android.net.Uri

class ResolveDeepLinkMessage(private val uri: Uri) : () -> String {
    override fun invoke() = "Resolving deep link: $uri"
}

class DeepLinkHandlerMessage(private val handler: DeepLinkHandler?) : () -> String {
    override fun invoke() = "Deep link handler: $handler"
}

object UnsupportedDeepLinkMessage : () -> String {
    override fun invoke() = "Unsupported deep link target"
}
