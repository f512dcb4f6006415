package apiconfig

import wu.z_2

/**
 * A non-null apiAuthHttpClient replaces the client OauthClientFactory would otherwise build.
 */
data class AuthConfiguration(
        val authUrl: String,
        val clientId: String,
        val clientSecret: String,
        val apiAuthHttpClient: z_2? = null
) {
    override fun toString(): String =
            "AuthConfiguration(authUrl='$authUrl', clientId='$clientId', clientSecret='$clientSecret', " +
                    "apiAuthHttpClient=$apiAuthHttpClient)"
}
