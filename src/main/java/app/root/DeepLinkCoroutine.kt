package app.root

import android.net.Uri
import app.deeplink.DeepLinkHandlerMessage
import app.deeplink.DeepLinkTarget
import app.deeplink.ResolveDeepLinkMessage
import app.deeplink.UnsupportedDeepLinkMessage
import app.deeplink.action.DeepLinkAction
import app.instance.ReaderUtils
import no.rensavo.presentation.RootViewModel

internal suspend fun RootViewModel.handleDeepLink(uri: Uri) {
    val analytics = deepLinkResolver
    ReaderUtils.logVerbose(analytics, ResolveDeepLinkMessage(uri))
    val handler = analytics.handler.orElse(null)
    ReaderUtils.logVerbose(analytics, DeepLinkHandlerMessage(handler))
    // Without a handler the last path segment is taken as an id; a URI with no segment yields no
    // action.
    val action = when (handler) {
        null -> {
            val segment = uri.lastPathSegment
            segment?.let { DeepLinkAction.OpenById(it) }
        }
        else -> {
            when (handler.target()) {
                // Profile links also need a last path segment, otherwise nothing is emitted.
                DeepLinkTarget.PROFILE -> uri.lastPathSegment?.let { DeepLinkAction.OpenById(it) }
                DeepLinkTarget.DRAFTS -> DeepLinkAction.OpenUri(uri)
                DeepLinkTarget.UNKNOWN -> {
                    // Unknown targets are logged and dropped.
                    ReaderUtils.logWarning(analytics, UnsupportedDeepLinkMessage)
                    null
                }
            }
        }
    }
    // Only a resolved action reaches the actions flow.
    if (action != null) {
        preferences.store.source.actions.emit(action)
    }
}
