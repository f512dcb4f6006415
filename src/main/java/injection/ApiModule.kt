package injection

import apiconfig.ApiClientConfiguration
import lv.f0_2
import network.EnumConverterFactory
import app.useragent.UserAgentInterceptor
import wu.z_2
import ze.j0_2

class ApiModule {
    /**
     * Callers pass baseUrl through ReaderUtils.withTrailingSlash first. Converters are added in
     * this order, mv.a_2 first.
     */
    fun createRetrofit(httpClient: z_2, moshi: j0_2, baseUrl: String): f0_2 {
        val builder = f0_2.b_2()
        builder.b = httpClient
        builder.d.add(mv.a_2(moshi))
        builder.d.add(EnumConverterFactory())
        builder.b(baseUrl)
        return builder.c()
    }

    // Adds the user agent interceptor, then the configured application and network interceptors.
    fun applyInterceptors(builder: z_2.a_2, apiConfig: ApiClientConfiguration) {
        builder.a(UserAgentInterceptor())
        apiConfig.interceptors?.forEach {
            builder.a(it)
        }
        apiConfig.networkInterceptors?.forEach {
            // Network interceptors go straight into builder.d rather than through builder.a.
            builder.d.add(it)
        }
    }
}
