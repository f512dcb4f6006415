package app.root

import app.deeplink.action.DeepLinkAction

/**
 * The text is built only when this is invoked, not when constructed.
 */
class DeepLinkLogMessage(private val action: DeepLinkAction) : () -> Any {
    override fun invoke(): Any {
        val msg = "Deep link action triggered: $action"
        return msg
    }
}
