package result

import api.errors.ApiError

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>() {
        /** The data under the name that most callers read. */
        val value: T get() = data
    }

    /**
     * Error extends Result<Nothing>, so it can be returned wherever any Result<T> is expected.
     */
    data class Error(
        val error: ApiError
    ) : Result<Nothing>() {
        /**
         * Convenience form that wraps a message and cause in a new ApiError.
         */
        constructor(
            message: String? = null,
            cause: Throwable? = null
        ) : this(ApiError(message, cause))
    }
}
