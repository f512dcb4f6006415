/*
 * Turns an incoming deep-link Uri into a DeepLinkAction and emits it into
 * preferences.store.holder.state, where observeDeepLinkActions collects it. The optional handler
 * from analytics picks the action by its target.
 */
package app.root

import android.net.Uri
import app.deeplink.DeepLinkHandlerMessage
import app.deeplink.DeepLinkTarget
import app.deeplink.ResolveDeepLinkMessage
import app.deeplink.UnsupportedDeepLinkMessage
import app.deeplink.DeepLinkAction
import app.instance.ReaderUtils
import no.rensavo.presentation.RootViewModel

internal suspend fun RootViewModel.handleDeepLink(uri: Uri) {
    val analytics = this.analytics
    ReaderUtils.logVerbose(analytics, ResolveDeepLinkMessage(uri))
    val handler = analytics.handler.orElse(null)
    ReaderUtils.logVerbose(analytics, DeepLinkHandlerMessage(handler))
    // Without a handler, the last path segment becomes a ReleaseAction, the same as for PROFILE;
    // for example, /items/42 gives ReleaseAction("42"). A Uri with no path segments yields no
    // action.
    val action = when (handler) {
        null -> {
            val segment = uri.lastPathSegment
            segment?.let { DeepLinkAction.ReleaseAction(it) }
        }
        else -> {
            when (handler.target()) {
                DeepLinkTarget.PROFILE -> uri.lastPathSegment?.let { DeepLinkAction.ReleaseAction(it) }
                DeepLinkTarget.DRAFTS -> DeepLinkAction.UrlAction(uri)
                DeepLinkTarget.UNKNOWN -> {
                    ReaderUtils.logWarn(analytics, UnsupportedDeepLinkMessage)
                    null
                }
            }
        }
    }
    // Nothing is emitted when no action was resolved, which includes UNKNOWN targets and
    // segment-less Uris.
    if (action != null) {
        preferences.store.holder.state.emit(action)
    }
}
