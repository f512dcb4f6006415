/*
 * Exposes the API client's user-features request as a suspending call.
 */
package app.user.profile

import api2.BeatApiService as ApiService

internal suspend fun fetchUserFeaturesLambda(apiClient: ApiService) =
    apiClient.getUserFeatures()
