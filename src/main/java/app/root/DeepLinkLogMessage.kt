/*
 * Builds the verbose log text for a triggered deep-link action, on demand.
 */
package app.root

import app.deeplink.DeepLinkAction

class DeepLinkLogMessage(private val action: DeepLinkAction) : () -> String {
    override fun invoke(): String {
        val msg = "Deep link action triggered: $action"
        return msg
    }
}
