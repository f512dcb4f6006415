package app.account

/** The stored stream contexts, under the name the reader's resource provider imports. */
typealias SessionManager = storage.StreamContextService
