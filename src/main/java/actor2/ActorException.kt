package actor2

import errors.ApiError

/**
 * Carries the ApiError so fetchActor can return it unchanged instead of wrapping it.
 */
class ActorException(val error: ApiError) : Exception(error.message)
