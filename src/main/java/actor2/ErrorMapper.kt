package actor2

import api.errors.ApiError

/**
 * Wraps every ApiError unchanged in an ActorException; nothing is filtered.
 */
object ErrorMapper : Function1<ApiError, ActorException> {
    override fun invoke(error: ApiError): ActorException = ActorException(error)
}
