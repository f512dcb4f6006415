package injection

import apiconfig.ApiClientConfiguration
import network.moshi.MoshiConverterFactory
import api2.EnumConverterFactory
import app.useragent.UserAgentInterceptor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiModule {
    /**
     * Callers pass baseUrl through ReaderUtils.withTrailingSlash first. Converters are added in
     * this order, the Moshi converter first.
     */
    fun createRetrofit(httpClient: OkHttpClient, moshi: Moshi, baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
        builder.client(httpClient)
        builder.addConverterFactory(MoshiConverterFactory(moshi))
        builder.addConverterFactory(EnumConverterFactory())
        builder.baseUrl(baseUrl)
        return builder.build()
    }

    // Adds the user agent interceptor, then the configured application and network interceptors.
    fun applyInterceptors(builder: OkHttpClient.Builder, apiConfig: ApiClientConfiguration) {
        builder.addInterceptor(UserAgentInterceptor())
        apiConfig.interceptors?.forEach {
            builder.addInterceptor(it)
        }
        apiConfig.networkInterceptors?.forEach {
            builder.addNetworkInterceptor(it)
        }
    }
}
