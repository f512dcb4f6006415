package app.release

/** The releases stored in the local database, under the name their callers use. */
typealias ReleaseStore = app.release2.ReleaseLocalDataSource

/** The releases fetched from the backend, under the name their callers use. */
typealias ReleaseRepository = release2.ReleaseRemoteDataSource
