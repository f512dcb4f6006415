/*
 * Interceptor that adds the Bearer Authorization header to each request whose URL starts with the
 * configured base URL and passes other requests through unchanged.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SigningInterceptor(private val delegate: AuthHeaderSigner) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val baseUrl = delegate.configuration.baseUrl
        val shouldAddAuthHeader =
            request.url.toString().startsWith(baseUrl, false)
        if (shouldAddAuthHeader) {
            val builder = request.newBuilder()
            delegate.addAuthorizationHeader(builder)
            // The request is rebuilt because OkHttp requests are immutable.
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
