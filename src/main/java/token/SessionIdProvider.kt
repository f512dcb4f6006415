package token

import app.content.Report
import reporting.dispatch.DispatchResult

/**
 * The client that report dispatching sends through: the current access token, one report per
 * request with the outcome the dispatcher acts on, and word of refreshed sessions.
 */
interface SessionIdProvider {
    /** Null while no user is signed in. */
    fun getAccessToken(): String?

    fun submitRequest(request: Report): DispatchResult

    fun setListener(sessionListener: SessionRefreshListener)
}
