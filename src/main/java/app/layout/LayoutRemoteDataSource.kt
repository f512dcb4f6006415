/*
 * Fetches the home page layout from the remote API as a Result.
 */
package app.layout

import api2.BeatApiService
import api2.CommonApiCallHandler
import no.rensavo.data.common.model.dto.LayoutDto
import result.Result

class LayoutRemoteDataSource(private val apiCallHandler: CommonApiCallHandler, private val apiClient: BeatApiService) {
    suspend fun fetchHomeLayout(): Result<LayoutDto> {
        // The layout is unwrapped from its SingleLayoutResultDto.
        return apiCallHandler.performApiCall(null, { it.layout }) {
            apiClient.getHomePageLayout()
        }
    }
}
