package app.reader.telnetro

import com.telnetro.readingsystem.exception.TelnetroException
import events.SeekToPositionError

/**
 * Wraps a TelnetroException in a SeekToPositionError that names the page index.
 */
internal class SelectorErrorHandler(private val pageIndex: Int, private val renderer: PublicationRenderer) : (TelnetroException) -> Unit {

    override fun invoke(error: TelnetroException) {
        renderer.reportError(SeekToPositionError("Can't fetch selector from page index: $pageIndex", error))
    }
}
