package highlight

/** The theme whose colours the publication's annotations are highlighted with. */
typealias HighlightStyle = app.palette.PaletteTheme
