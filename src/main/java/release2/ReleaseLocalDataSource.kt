package release2

/** The releases stored in the local database, under the name these callers import. */
typealias ReleaseLocalDataSource = app.release2.ReleaseLocalDataSource
