package app.release2

import api.errors.ApiError

internal object ErrorResultMapper : Function1<ApiError, ReleaseResult.ErrorResult?> {
    /**
     * Wraps every ApiError and never returns null, despite the nullable return type.
     */
    override operator fun invoke(error: ApiError): ReleaseResult.ErrorResult? {
        return ReleaseResult.ErrorResult(
                error = error
        )
    }
}
