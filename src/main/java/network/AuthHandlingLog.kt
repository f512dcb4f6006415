/*
 * Lazily builds a debug message naming the method and URL of the request being authorized.
 */
package network

import okhttp3.Request

class AuthHandlingLog(private val request: Request) : Function0<Any> {

    override fun invoke(): Any {
        return "Handling authorization for request on ${request.method}:${request.url}"
    }
}
