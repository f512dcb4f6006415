/*
 * Groups the API client, the request handler and the image preset provider; the handler and the
 * provider are exposed through their wider interface types.
 */
package app.series2

import app.content2.AvatarSource
import app.content2.ImagePresets
import api2.ApiCallHandler
import api2.BeatApiService
import api2.CommonApiCallHandler

class SeriesRemoteDataSource(
    apiClient: BeatApiService,
    secondaryApi: CommonApiCallHandler,
    headerProvider: ImagePresets,
) {
    val apiClient = apiClient
    val secondaryApi: ApiCallHandler = secondaryApi
    val headerProvider: AvatarSource = headerProvider
}
