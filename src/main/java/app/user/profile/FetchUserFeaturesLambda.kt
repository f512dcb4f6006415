package app.user.profile

import network.ApiService

/**
 * Returns the client result as is, with no mapping or error handling.
 */
internal suspend fun fetchUserFeaturesLambda(apiClient: ApiService) =
    apiClient.getUserFeatures()
