/*
 * Reports a table-of-contents load failure to the renderer as a TableOfContentsLoadError. It keeps
 * the exception as the cause and names the item by its model's hash code, or 0.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.exception.TelnetroException
import events.TableOfContentsLoadError

/**
 * Handler lambda for TOC load failure.
 */
internal class TocErrorHandler(
    private val presenter: PublicationRenderer
) : (TelnetroException) -> Unit {
    override fun invoke(exception: TelnetroException) {
        presenter.reportError(
            TableOfContentsLoadError(
                message = "Unable to load table of contents. Item: ${presenter.publicationModel?.hashCode() ?: 0}",
                cause = exception
            )
        )
    }
}
