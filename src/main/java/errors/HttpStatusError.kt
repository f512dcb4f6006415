package errors

/** An API error the server answered with an HTTP status code, under the name its callers check. */
typealias HttpStatusError = ErrorWithCode
