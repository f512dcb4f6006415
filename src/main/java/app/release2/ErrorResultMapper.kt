/*
 * Wraps any ApiError it receives in a ReleaseResult.Error, so the nullable return type is never
 * null here.
 */
package app.release2

import api.errors.ApiError
import result.Result as ReleaseResult

internal object ErrorResultMapper : Function1<ApiError, ReleaseResult.Error?> {
    override operator fun invoke(error: ApiError): ReleaseResult.Error? {
        return ReleaseResult.Error(
                error = error
        )
    }
}
