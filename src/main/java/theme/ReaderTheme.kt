package theme

/** The theme the reader view is drawn with: colours, font, font scale, line spacing, margins. */
typealias ReaderTheme = app.palette.PaletteTheme
