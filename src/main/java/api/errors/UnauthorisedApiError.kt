package api.errors

/** The server answered 401: the credential was refused. The API client's parser gives its subclass apierrors.UnauthorizedError. */
open class UnauthorisedApiError(val code: Int, description: String?, errorCode: String? = null) : ApiError(code, errorCode, description)
