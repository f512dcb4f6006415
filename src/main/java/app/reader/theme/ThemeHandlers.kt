package app.reader.theme

import app.reader.theme2.ReaderSettingsStore
import app.reader.theme2.UserType

/**
 * The reader theme handlers keyed by user type, as ReaderThemeDispatcher takes them.
 */
typealias ThemeHandlers = Map<UserType, ReaderSettingsStore>
