package app.model

/**
 * Reader font family. Ordinals 0..2 are stored as DEFAULT, IBM_REGULAR, SF_UI_REGULAR; a null
 * asset path means the system default typeface.
 */
enum class ReaderFont(val assetPath: String?) {
    DEFAULT(null),
    IBM_REGULAR("fonts/ibm_plex_serif_regular.ttf"),
    SF_UI_REGULAR("fonts/sf_ui_text_regular.ttf")
}

/** The reader theme code names the font family Font as well. */
typealias Font = ReaderFont
