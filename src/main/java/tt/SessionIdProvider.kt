package tt

/** The report dispatch client under the name the dispatcher configuration uses. */
typealias SessionIdProvider = token.SessionIdProvider
