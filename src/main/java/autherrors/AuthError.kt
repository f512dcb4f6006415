package autherrors

/** The API's answer to a request whose credential it does not accept (HTTP 401). */
typealias AuthError = errors.UnauthorisedError
