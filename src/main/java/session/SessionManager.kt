package session

/** The stored stream contexts, under the name the playback resource provider imports. */
typealias SessionManager = storage.StreamContextService
