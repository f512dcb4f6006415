package apierrors

import api.errors.ForbiddenApiError

/** The server answered 403; error and description come from its error body. */
class ForbiddenError(responseCode: Int, errorCode: String?, description: String?) :
    ForbiddenApiError(responseCode, description, errorCode)
