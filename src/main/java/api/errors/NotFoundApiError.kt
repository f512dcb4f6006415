package api.errors

/** The server answered 404 for the requested entity. The API client's parser gives its subclass apierrors.NotFoundError. */
open class NotFoundApiError(val code: Int, description: String?, errorCode: String? = null) : ApiError(code, errorCode, description)
