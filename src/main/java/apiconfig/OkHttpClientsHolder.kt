/*
 * Pairs the main API client with the auth client, which may be null.
 */
package apiconfig

import okhttp3.OkHttpClient

data class OkHttpClientsHolder(
        val apiClient: OkHttpClient,
        val oauthApiClient: OkHttpClient?
)
