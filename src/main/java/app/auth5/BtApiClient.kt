/*
 * Exposes remote playback data operations (credentials, progress, stream lookup, reports) as plain
 * blocking calls over coroutine-based repositories. The companion's initialize builds the JSON
 * parser, one shared API call handler and one Retrofit PlaybackApi, then wires them into each
 * interactor and publishes the client as the companion instance. Every lateinit field is set only
 * by initialize, so a client made with the bare constructor throws
 * UninitializedPropertyAccessException on its first call. Each network method wraps its suspending
 * call in runBlocking, blocking the caller's thread until the request and mapping finish.
 */
package app.auth5

import app.auth.OAuthCredential
import app.network2.NetworkComponents
import app.content.Progress
import app.content.QueryResponse
import app.content.Report
import app.credentials.CredentialsInteractor
import authlisteners.RequestListener
import logging.logDebug
import keys.AudioQualityKey
import keys.AvailabilityKey
import app.progress.ProgressInteractor
import app.data2.IgnoreResultLambda
import app.report.RemoteReportRepository
import app.report.ReportInteractor
import app.data2.sendReportContinuation
import app.mapper2.ModelMappers
import app.stream.StreamInteractor
import app.stream.StreamRepository
import kotlinx.coroutines.runBlocking
import result.Result
import okhttp3.OkHttpClient
import api2.CommonApiCallHandler
import api2.MoshiHolder
import apiconfig.ApiClientConfiguration
import app.credentials.CredentialsRepository
import app.instance.ReaderUtils.Companion.withTrailingSlash
import app.network.api.PlaybackApi
import app.progress.ProgressRepository
import app.stream.BeatStreamRepository
import injection.ApiModule
import session.SessionStore
import app.dto.LocalDateDto
import app.dto.LocalDateTimeDto
import com.squareup.moshi.Moshi
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.JsonObjectToStringAdapter
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.LocalDateDtoAdapter
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.LocalDateTimeDtoAdapter

class BtApiClient : RemoteDataApi {

    lateinit var streamInteractor: StreamInteractor
    lateinit var progressInteractor: ProgressInteractor
    lateinit var credentialsInteractor: CredentialsInteractor
    /**
     * Nullable and returned as is by getRequestFactory; initialize stores the authClient it is
     * given, which may be null.
     */
    var config: RequestFactory? = null
    /**
     * Supplies both the OkHttpClient handed to Retrofit in initialize and the event dispatcher
     * that request listeners are added to.
     */
    lateinit var clientInteractor: NetworkComponents
    lateinit var reportInteractor: ReportInteractor

    override fun getSettings(): OAuthCredential? {
        return credentialsInteractor.repository.getCredentials()
    }

    /**
     * This is the same client instance that initialize passes to createRetrofit, so callers share
     * its configuration and connection pool with the API calls.
     */
    override fun getClient(): OkHttpClient {
        return clientInteractor.httpClientsHolder.apiClient
    }

    override fun setSettings(credentials: OAuthCredential?) {
        logDebug { "Applying new credentials" }
        credentialsInteractor.repository.setCredentials(credentials)
    }

    override fun reportProgress(progress: Progress): Result<Progress> {
        // runBlocking blocks the calling thread until the repository's suspending call returns its
        // Result.
        return runBlocking {
            progressInteractor.repository.reportProgress(progress)
        }
    }

    override fun getReleasePreviewStream(releaseId: String): Result<QueryResponse> {
        return runBlocking {
            // The cast throws ClassCastException if the repository is any other type; initialize
            // always installs a StreamRepository.
            val repository = streamInteractor.repository as StreamRepository
            // The raw response is converted to a QueryResponse by ModelMappers.signedStreamMapper.
            repository.apiCaller.performApiCall(null, ModelMappers.signedStreamMapper) {
                repository.dataSource.getReleasePreviewStream(releaseId)
            }
        }
    }


    override fun getStreamOfType(
        type: AvailabilityKey?,
        trackId: String,
        quality: AudioQualityKey?
    ): Result<QueryResponse> {
        return runBlocking {
            val repository = streamInteractor.repository as StreamRepository
            // Uses the same handler and mapper as the preview stream call; only the data source
            // request differs.
            repository.apiCaller.performApiCall(null, ModelMappers.signedStreamMapper) {
                repository.dataSource.getStreamOfType(type, trackId, quality)
            }
        }
    }

    override fun sendReport(report: Report?): Result<Unit> {
        return runBlocking {
            // The cast relies on initialize having installed a RemoteReportRepository.
            val repository = reportInteractor.repository as RemoteReportRepository
            // IgnoreResultLambda discards the response body, so a successful call yields
            // Result<Unit>.
            repository.apiCaller.performApiCall(null, IgnoreResultLambda.INSTANCE) {
                // A null report makes sendReportContinuation throw from inside this block before
                // any request is made.
                sendReportContinuation(repository, report)
            }
        }
    }

    override fun setListener(listener: RequestListener) {
        // Listeners are only ever added here; each call adds one more to the dispatcher.
        clientInteractor.eventDispatcher.addListener(listener)
    }

    override fun getRequestFactory(): RequestFactory? {
        return config
    }

    companion object {
        /**
         * Each call to initialize replaces this with the newly built client, so the most recent
         * one wins.
         */
        var instance: RemoteDataApi? = null

        /**
         * Builds the client on the app's HTTP clients, settings and session store, and makes it the
         * instance. It parses the API's JSON with its own type adapters (raw JSON strings, dates);
         * authClient runs the sign-in grants (getRequestFactory).
         */
        fun initialize(
            config: ApiClientConfiguration,
            networkComponents: NetworkComponents,
            sessionStore: SessionStore,
            authClient: RequestFactory?,
        ): BtApiClient {
            logDebug(ApiClientInitMessage(config))
            val moshi = Moshi.Builder()
                .add(JsonObjectToStringAdapter())
                .add(LocalDateDto::class.java, LocalDateDtoAdapter())
                .add(LocalDateTimeDto::class.java, LocalDateTimeDtoAdapter())
                .build()
            // This single handler is shared by the progress, stream and report repositories built
            // below.
            val apiCaller = CommonApiCallHandler(MoshiHolder(moshi))
            val playbackApi = ApiModule()
                .createRetrofit(networkComponents.httpClientsHolder.apiClient, moshi, config.baseUrl.withTrailingSlash)
                .create(PlaybackApi::class.java)
            val client = BtApiClient()
            client.clientInteractor = networkComponents
            client.credentialsInteractor = CredentialsInteractor(CredentialsRepository(sessionStore))
            client.progressInteractor = ProgressInteractor(ProgressRepository(apiCaller, playbackApi))
            client.streamInteractor = StreamInteractor(StreamRepository(apiCaller, BeatStreamRepository(playbackApi)))
            client.reportInteractor = ReportInteractor(RemoteReportRepository(apiCaller, playbackApi))
            client.config = authClient
            instance = client
            return client
        }
    }
}
