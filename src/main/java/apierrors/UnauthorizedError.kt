package apierrors

import api.errors.ApiError

/** The server answered 401; error and description come from its error body. */
class UnauthorizedError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
