package api.errors

/** The server answered 401: the credential was refused. */
class UnauthorisedApiError(val code: Int, description: String?) : ApiError(code, null, description)
