package actor2

import api.errors.ApiError
import result.Result

/**
 * Wraps every ApiError unchanged in an ActorException; nothing is filtered.
 */
object ErrorMapper : Function1<ApiError, ActorException> {
    override fun invoke(error: ApiError): ActorException = ActorException(error)

    /** The data of a success; an error is thrown as the exception [toException] makes of it. */
    fun <T> getOrThrow(result: Result<T>, toException: (ApiError) -> Throwable): T = when (result) {
        is Result.Success -> result.data
        is Result.Error -> throw toException(result.error)
    }
}
