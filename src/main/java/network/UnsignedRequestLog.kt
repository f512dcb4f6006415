/*
 * Lazily builds the warning for a challenged request that carried no Authorization header.
 */
package network

import okhttp3.Request

class UnsignedRequestLog(private val request: Request) : Function0<Any> {

    override fun invoke(): Any {
        return "" +
            "Request is not signed: " +
            "${request.method}:${request.url}. Skipping credentials refresh."
    }
}
