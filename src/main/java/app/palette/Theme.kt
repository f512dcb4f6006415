package app.palette

/** The reader controller's name for the theme it applies. */
typealias Theme = PaletteTheme
