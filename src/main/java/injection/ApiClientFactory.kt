package injection

import apiconfig.ApiClientConfiguration
import network.SigningInterceptor
import java.util.concurrent.TimeUnit
import wu.z_2

class ApiClientFactory(
    private val module: ApiModule,
    private val clientIdentityInterceptor: tf.a_2<SigningInterceptor>,
    private val config: tf.a_2<ApiClientConfiguration>,
    private val authenticator: of.c_2
) : of.c_2 {
    override fun get(): z_2 {
        val signingInterceptor = clientIdentityInterceptor.get()
        val apiConfig = config.get()
        // A configured apiHttpClient is returned unchanged, so the timeouts, the signing
        // interceptor and the authenticator below never apply to it.
        return apiConfig.apiHttpClient ?: z_2.a_2().run {
            d(TimeUnit.SECONDS)
            c(TimeUnit.SECONDS)
            e(TimeUnit.SECONDS)
            b(TimeUnit.SECONDS)
            a(signingInterceptor)
            g = authenticator.get() as wu.c_2
            module.applyInterceptors(this, apiConfig)
            z_2(this)
        }
    }
}
