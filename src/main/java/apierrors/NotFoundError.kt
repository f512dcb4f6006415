package apierrors

import api.errors.ApiError

/** The server answered 404; error and description come from its error body. */
class NotFoundError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
