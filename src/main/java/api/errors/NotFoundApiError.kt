package api.errors

/** The server answered 404 for the requested entity. */
class NotFoundApiError(val code: Int, description: String?) : ApiError(code, null, description)
