package events

import no.rensavo.sdk.android.reader.view.ReaderView

/**
 * Makes the controller of one reader view; the controller reports through [eventDispatcher].
 */
fun interface ReaderControllerFactory {
    fun createView(eventDispatcher: ListenerNotifier, container: ReaderView): ReaderController
}
