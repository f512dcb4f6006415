package api.errors

/** The server answered with an error status (responseCode). The API client's call handlers give its subclasses (errors.ErrorWithCode). */
open class HttpError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
