package app.auth5

import app.auth.OAuthCredential
import app.client.ClientInteractor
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

class BtApiClient : RemoteDataApi {

    /**
     * These lateinit fields must be assigned before any method runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var streamInteractor: StreamInteractor
    lateinit var progressInteractor: ProgressInteractor
    lateinit var credentialsInteractor: CredentialsInteractor
    /**
     * getRequestFactory returns null until this is set.
     */
    var config: RequestFactory? = null
    lateinit var clientInteractor: ClientInteractor
    lateinit var reportInteractor: ReportInteractor

    override fun getSettings(): OAuthCredential {
        return credentialsInteractor.repository.getCredentials()
    }

    override fun getClient(): OkHttpClient {
        return clientInteractor.clientsHolder.client
    }

    override fun setSettings(credentials: OAuthCredential?) {
        logDebug { "Applying new credentials" }
        credentialsInteractor.repository.setCredentials(credentials)
    }

    override fun reportProgress(progress: Progress): Result<Progress> {
        // runBlocking blocks the calling thread until the suspending repository call finishes.
        return runBlocking {
            progressInteractor.repository.reportProgress(progress)
        }
    }

    override fun getReleasePreviewStream(releaseId: String): Result<QueryResponse> {
        return runBlocking {
            // The cast throws ClassCastException if the interactor holds another repository
            // implementation.
            val repository = streamInteractor.repository as StreamRepository
            // The raw response is converted to a QueryResponse by ModelMappers.responseHandler.
            repository.apiCaller.call(null, ModelMappers.responseHandler) {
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
            repository.apiCaller.call(null, ModelMappers.responseHandler) {
                repository.dataSource.getStreamOfType(type, trackId, quality)
            }
        }
    }

    override fun sendReport(report: Report?): Result<Unit> {
        return runBlocking {
            val repository = reportInteractor.repository as RemoteReportRepository
            // The response body is dropped, so the Result only tells success from failure.
            repository.apiCaller.call(null, IgnoreResultLambda.INSTANCE) {
                sendReportContinuation(repository, report)
            }
        }
    }

    override fun setListener(listener: RequestListener) {
        clientInteractor.eventDispatcher.addListener(listener)
    }

    override fun getRequestFactory(): RequestFactory? {
        return config
    }

    companion object {
        /**
         * Stays null until some caller assigns it.
         */
        var instance: RemoteDataApi? = null
    }
}
