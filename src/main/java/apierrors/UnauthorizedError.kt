package apierrors

import api.errors.UnauthorisedApiError

/** The server answered 401; error and description come from its error body. */
class UnauthorizedError(responseCode: Int, errorCode: String?, description: String?) :
    UnauthorisedApiError(responseCode, description, errorCode)
