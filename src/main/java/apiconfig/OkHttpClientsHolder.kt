package apiconfig

import wu.z_2

/**
 * oauthApiClient is null when the configuration carries no authConfiguration.
 */
data class OkHttpClientsHolder(
        val apiClient: z_2,
        val oauthApiClient: z_2?
)
