/*
 * Carries a status code, an optional payload and an optional throwable from one HTTP call.
 */
package app.http

class HttpResult(val statusCode: Int, val payload: String?, val throwable: Throwable? = null) {
    /**
     * Only 200, 201, 202 and 304 count as success; for example 204 or 500 gives false.
     */
    val isSuccess: Boolean get() = when (statusCode) { 200, 201, 202, 304 -> true; else -> false }
}
