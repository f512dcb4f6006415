package search2

import api.errors.ApiError
import result.Result

/** The data of a success; a failure throws the exception that [toException] makes of its error. */
internal inline fun <T> Result<T>.unwrap(toException: (ApiError) -> Throwable): T = when (this) {
    is Result.Success -> data
    is Result.Error -> throw toException(error)
}
