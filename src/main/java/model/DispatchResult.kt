package model

import api.errors.ApiError
import app.content.Progress

/**
 * The server's answer to one dispatched progress: stored (with the server's record), to be sent
 * again later, or refused.
 */
sealed class DispatchResult {
    data class Success(val record: Progress) : DispatchResult()

    object Retry : DispatchResult()

    data class Error(val error: ApiError) : DispatchResult()
}
