/*
 * Lazily builds the message for a challenged request outside the base URL, naming its method and
 * URL.
 */
package network

import okhttp3.Request

class NonSigningRequestLog(private val request: Request) : Function0<Any> {

    override fun invoke(): Any {
        return "" +
            "Request identified as non-requiring signing: " +
            "${request.method} ${request.url}. Skipping credentials refresh."
    }
}
