package apiconfig

import android.content.Context
import ro.echo.R

/**
 * Builds the API and OAuth client configurations from the app's settings (res/values
 * strings_p05.xml: api_base_url, api_auth_url, api_client_id, api_client_secret, api_country_id).
 * The system properties echo.api.baseUrl and echo.api.authUrl, when set, take precedence, so a
 * run can point the client at another local server without rebuilding.
 */
object ApiSettings {

    fun authConfiguration(context: Context): AuthConfiguration = AuthConfiguration(
        authUrl = System.getProperty("echo.api.authUrl") ?: context.getString(R.string.api_auth_url),
        clientId = context.getString(R.string.api_client_id),
        clientSecret = context.getString(R.string.api_client_secret)
    )

    fun apiClientConfiguration(context: Context): ApiClientConfiguration = ApiClientConfiguration(
        baseUrl = System.getProperty("echo.api.baseUrl") ?: context.getString(R.string.api_base_url),
        authConfiguration = authConfiguration(context),
        countryId = context.getString(R.string.api_country_id).ifEmpty { null },
        interceptors = null,
        networkInterceptors = null
    )
}
