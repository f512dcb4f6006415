package events

import android.view.View
import android.view.ViewGroup
import app.palette.PaletteTheme
import app.reader.telnetro.SyncMediaTimelineImpl
import reader.ReaderEngineItem

/**
 * Drives the reading engine behind one reader view; made by a [ReaderControllerFactory] and
 * reached through the view (see no.rensavo.sdk.android.reader.view.ReaderControllerCalls for the names the view calls it by).
 */
interface ReaderController {
    fun notifyItemStart()

    fun loadPublication(
        item: ReaderEngineItem,
        ebookTitle: String?,
        decryptorFactory: DecryptorFactory?,
        mediaOverlayTimeline: SyncMediaTimelineImpl?,
        restoreState: Boolean
    )

    fun setExternalLinkHandler(linkHandler: ExternalLinkHandler?)

    fun setNavigationListener(listener: NavigationListener)

    fun onStart()

    fun close()

    fun seekToPosition(position: String?)

    fun isAtEnd(): Boolean

    fun goToPage(index: Int)

    fun setClickListener(listener: View.OnClickListener?, readerViewContainer: ViewGroup)

    fun applyTheme(theme: PaletteTheme)
}
