package app.home

import app.deeplink.DeepLinkAction

/**
 * Log message for a deep link action that is being handled.
 */
class DeepLinkActionMessage(private val action: DeepLinkAction) : () -> Any {
    /**
     * The text is formed only when invoked, not at construction.
     */
    override fun invoke(): Any = "Handling deep link action: $action"
}
