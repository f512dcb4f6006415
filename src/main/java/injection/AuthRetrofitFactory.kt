package injection

import apiconfig.AuthConfiguration
import lv.f0_2
import app.instance.ReaderUtils
import wu.z_2
import ze.j0_2

class AuthRetrofitFactory(
    private val module: ApiModule,
    private val client: tf.a_2<z_2>,
    private val moshi: of.c_2,
    private val authConfiguration: ConfigSelectorProvider
) : of.c_2 {
    override fun get(): f0_2? {
        // Returns null without an auth configuration; otherwise authUrl gets a trailing slash
        // before becoming the base URL.
        val config = authConfiguration.get() as AuthConfiguration?
        return config?.let {
            module.createRetrofit(client.get(), moshi.get() as j0_2, ReaderUtils.withTrailingSlash(it.authUrl))
        }
    }
}
