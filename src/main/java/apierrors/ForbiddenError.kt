package apierrors

import api.errors.ApiError

/** The server answered 403; error and description come from its error body. */
class ForbiddenError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
