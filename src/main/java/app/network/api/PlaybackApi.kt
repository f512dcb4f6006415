package app.network.api

import app.dto.Availability
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressCreateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressUpdateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ReportDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SignedStreamResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleProgressResultDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Provides endpoints for media playback and its management.
 */
internal interface PlaybackApi {

    /**
     * Get a stream of the given track
     *
     * @param streamType type of the stream
     * @param trackId id of the track
     * @param streamFormat desired stream format
     */
    @GET("streams/{streamType}/{trackId}")
    suspend fun getStream(
        @Path("streamType") streamType: Availability,
        @Path("trackId") trackId: String,
        @Header("X-Stream-Formats") streamFormat: String?
    ): Response<SignedStreamResultDto>

    /**
     * Report some media
     *
     * @param report issue report
     */
    @POST("reports")
    suspend fun createReport(@Body report: ReportDto): Response<ResponseBody>

    /**
     * Get a preview stream of the given release
     *
     * @param releaseId id of the release
     */
    @GET("streams/previews/{releaseId}?ns=release_id")
    suspend fun getStreamPreview(@Path("releaseId") releaseId: String): Response<SignedStreamResultDto>

    /**
     * Create a new playback progress
     *
     * @param progress initial progress
     */
    @POST("progresses")
    suspend fun createProgress(@Body progress: ProgressCreateDto): Response<SingleProgressResultDto>

    /**
     * Update current progress with new value
     *
     * @param progress new payload with a current progress
     */
    @PATCH("progresses/{progressId}")
    suspend fun updateProgress(
        @Body progress: ProgressUpdateDto,
        @Path("progressId") progressId: String
    ): Response<SingleProgressResultDto>

}
