/*
 * Builds the Retrofit for the auth endpoint, or returns null when the configuration has no auth
 * settings.
 */
package injection

import apiconfig.AuthConfiguration
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit
import app.instance.ReaderUtils.Companion.withTrailingSlash
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

class AuthRetrofitFactory(
    private val module: ApiModule,
    private val client: Provider<OkHttpClient>,
    private val moshi: Factory<*>,
    private val authConfiguration: ConfigSelectorProvider
) : Factory<Retrofit?> {
    override fun get(): Retrofit? {
        // Requires the kind-0 ConfigSelectorProvider; the other kind yields a listener set, and
        // this cast would fail on it.
        val config = authConfiguration.get() as AuthConfiguration?
        return config?.let {
            module.createRetrofit(client.get(), moshi.get() as Moshi, it.authUrl.withTrailingSlash)
        }
    }
}
