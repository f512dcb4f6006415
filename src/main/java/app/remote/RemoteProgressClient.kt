package app.remote

/** The progress sync client's remote end: the user's token, access changes and sending one progress. */
typealias RemoteProgressClient = progressstore.PendingProgressStore
