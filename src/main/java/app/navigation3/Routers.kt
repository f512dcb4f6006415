package app.navigation3

/** The router of the home level (the screens above the sub-navigation containers). */
typealias HomeLevelRouter = MigrationFromV1

/** The router of the sub-navigation container on screen. */
typealias MainSubnavigationRouter = MigrationFromV2
