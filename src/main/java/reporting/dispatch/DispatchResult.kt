/*
 * Outcome of one report dispatch: success, an API error, or a retry request.
 */
package reporting.dispatch

import api.errors.ApiError

sealed class DispatchResult {
    object Success : DispatchResult() {
        override fun toString() = "Success()"
    }
    data class Error(val error: ApiError) : DispatchResult()
    data class NeedsRetry(val unconditional: Boolean) : DispatchResult()
}
