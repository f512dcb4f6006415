package api.errors

/** The server answered 403: the user may not access the entity. The API client's parser gives its subclass apierrors.ForbiddenError. */
open class ForbiddenApiError(val code: Int, description: String?, errorCode: String? = null) : ApiError(code, errorCode, description)
