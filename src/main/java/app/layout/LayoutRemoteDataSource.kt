package app.layout

import api.ApiClient
import api2.CommonApiCallHandler
import no.rensavo.data.common.model.dto.LayoutDto
import result.Result

class LayoutRemoteDataSource(private val apiCallHandler: CommonApiCallHandler, private val apiClient: ApiClient) {
    suspend fun fetchHomeLayout(): Result<LayoutDto> {
        // The identity mapper passes the LayoutDto through unchanged.
        return apiCallHandler.onDefault({ it }) {
            apiClient.getHomePageLayout()
        }
    }
}
