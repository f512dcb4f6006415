package apierrors

import api.errors.NotFoundApiError

/** The server answered 404; error and description come from its error body. */
class NotFoundError(responseCode: Int, errorCode: String?, description: String?) :
    NotFoundApiError(responseCode, description, errorCode)
