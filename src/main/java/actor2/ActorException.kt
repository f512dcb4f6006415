/*
 * Wraps an ApiError as a throwable exception carrying the error's message.
 */
package actor2

import api.errors.ApiError

class ActorException(val error: ApiError) : Exception(error.message)
