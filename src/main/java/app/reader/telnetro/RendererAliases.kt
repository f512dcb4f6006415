package app.reader.telnetro

import app.palette.ReaderColors
import highlight.HighlightStyle
import reader.ReadingSection

/** Loads the sections of the table of contents once the navigation data is fetched. */
internal typealias PublicationNavigationHandler = TocLoadHandler

/** Reports a failed fetch of the table of contents. */
internal typealias PublicationNavigationErrorHandler = TocErrorHandler

/** The log text of an error: its message. */
internal typealias ErrorLogMessage = ReaderItemIdSupplier

/** The log text of a progress update. */
internal typealias ProgressLogMessage = ProgressUpdateMessage

/** Logged when an error can't reach listeners because no item is open. */
internal typealias ReaderUnavailableMessage = DispatchErrorMessage

/** The page a section starts at. */
internal val ReadingSection.position: Int? get() = number

/** The colours of a highlight style. */
internal val HighlightStyle.scheme: ReaderColors get() = colors

/** An annotation's background is the theme's highlight colour. */
internal val ReaderColors.backgroundColor: Int get() = highlight

/** The font file format of an encodable font. */
internal val app.palette.EncodableResource.palette: app.palette.EncodableResource.FontPalette
    get() = details.palette
