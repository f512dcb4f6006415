/*
 * Exception that carries an ApiError and uses that error's message as its own.
 */
package app.release2

import api.errors.ApiError

class ReleaseException(val error: ApiError) : Exception(error.message)
