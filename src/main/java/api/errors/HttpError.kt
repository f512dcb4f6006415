package api.errors

/** The server answered with an error status (responseCode). */
class HttpError(responseCode: Int, errorCode: String?, description: String?) :
    ApiError(responseCode, errorCode, description)
