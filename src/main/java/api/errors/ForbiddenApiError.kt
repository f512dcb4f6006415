package api.errors

/** The server answered 403: the user may not access the entity. */
class ForbiddenApiError(val code: Int, description: String?) : ApiError(code, null, description)
