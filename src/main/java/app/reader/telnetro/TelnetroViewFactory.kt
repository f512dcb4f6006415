/*
 * Creates a reader controller for a host container. It makes a framework reading view from the
 * container's context and wraps it in a controller with the stored mapper, dispatcher, HTTP client
 * and annotation config. It attaches the view to the container before returning the controller.
 */
package app.reader.telnetro

import app.util2.CommonUtils
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import events.ListenerNotifier
import events.ReaderControllerFactory
import no.rensavo.sdk.android.reader.view.ReaderView
import okhttp3.OkHttpClient

class TelnetroViewFactory constructor(
    private val okHttpClient: OkHttpClient,
    private val settings: ReaderEngineItemMapper,
    private val identityFactory: CommonUtils,
    private val fontManager: AnnotationConfig
) : ReaderControllerFactory {
    override fun createView(
        eventDispatcher: ListenerNotifier,
        container: ReaderView
    ): TelnetroReaderController {
        val readerView = TelnetroReadingSystemView(container.context)
        val controller = TelnetroReaderController(
            readerView,
            settings,
            eventDispatcher,
            okHttpClient,
            fontManager
        )
        container.addView(readerView)
        return controller
    }
}
