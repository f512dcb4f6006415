/*
 * Carries the auth endpoint and client credentials. authUrl becomes the auth Retrofit's base URL,
 * and a set apiAuthHttpClient is used instead of a newly built auth client.
 */
package apiconfig

import okhttp3.OkHttpClient

data class AuthConfiguration(
        val authUrl: String,
        val clientId: String,
        val clientSecret: String,
        val apiAuthHttpClient: OkHttpClient? = null
) {
    override fun toString(): String =
            "AuthConfiguration(authUrl='$authUrl', clientId='$clientId', clientSecret='$clientSecret', " +
                    "apiAuthHttpClient=$apiAuthHttpClient)"
}
