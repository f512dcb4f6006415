/*
 * Builds the HTTP client for the auth endpoint, or returns null when no auth settings exist.
 */
package injection

import apiconfig.ApiClientConfiguration
import java.util.concurrent.TimeUnit
import wu.z_2

class OauthClientFactory(
    private val module: ApiModule,
    private val clientConfig: tf.a_2<ApiClientConfiguration>
) : of.c_2 {
    override fun get(): z_2? {
        val apiConfig = clientConfig.get()
        val authConfig = apiConfig.authConfiguration
        // A client set in AuthConfiguration is returned as is; otherwise the builder gets the same
        // interceptors as the main client through applyInterceptors.
        return if (authConfig == null) null else authConfig.apiAuthHttpClient ?: z_2.a_2().run {
            d(TimeUnit.SECONDS)
            c(TimeUnit.SECONDS)
            e(TimeUnit.SECONDS)
            b(TimeUnit.SECONDS)
            a(BeatEventTracker())
            module.applyInterceptors(this, apiConfig)
            z_2(this)
        }
    }
}
