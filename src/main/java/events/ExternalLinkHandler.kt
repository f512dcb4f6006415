package events

import android.net.Uri

/**
 * Opens a link of a publication that points outside it.
 */
fun interface ExternalLinkHandler {
    fun handle(url: Uri)
}

/** The reader view's name for the handler of links that leave the publication. */
typealias NavigationEventListener = ExternalLinkHandler
