package apierrors

import api.errors.ApiError

/** The server answered 409; error and description come from its error body. */
class ConflictError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
