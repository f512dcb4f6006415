/*
 * Adapts a RemoteDataApi into both a token source and a store that submits pending progress. The
 * constructor registers a request listener on the API client, and that listener forwards only
 * credential removal, as onAccessChanged on whatever ProgressListener is set at that moment.
 * submitProgress turns the client's Result into a DispatchResult: success keeps its data, an
 * AuthError becomes Retry, and any other error becomes Error.
 */
package app.auth2

import app.auth.OAuthCredential
import autherrors.AuthError
import model.DispatchResult
import api.errors.ApiError
import listeners.RequestListener
import app.content.Progress
import progressstore.PendingProgressStore
import progressstore.ProgressListener
import app.auth5.RemoteDataApi
import result.Result
import syncservice.ProgressSyncService
import tokens.TokenProvider

/**
 * Submits progress through the API client and notifies the listener when access changes.
 */
class CredentialManager : TokenProvider, PendingProgressStore {

    @JvmField
    val apiClient: RemoteDataApi

    @JvmField
    var listener: ProgressListener? = null

    constructor(apiClient: RemoteDataApi) {
        this.apiClient = apiClient
        // The anonymous listener reads the listener field only when a callback fires, so a
        // listener set after construction still receives later removals.
        apiClient.setListener(object : RequestListener {

            // Credential updates are ignored here.
            override fun onCredentialUpdated(credential: OAuthCredential) {
            }

            override fun onCredentialRemoved(credential: OAuthCredential?) {
                listener?.onAccessChanged()
            }

            // Errors from this callback are ignored; submitProgress learns of failures from the
            // Result that reportProgress returns.
            override fun onError(error: ApiError) {
            }
        })
    }

    override fun getAccessToken(): String? {
        // Returns the user id from the client's settings, or null when there are no settings.
        return apiClient.settings?.userId
    }

    override fun setListener(listener: ProgressSyncService.AccessListener?) {
        this.listener = listener
    }

    override fun submitProgress(progress: Progress, userId: String): DispatchResult {
        return apiClient.reportProgress(progress).let {
            when (it) {
                is Result.Success -> {
                    DispatchResult.Success(it.data)
                }

                is Result.Error -> {
                    it.error.let {
                        when (it) {
                            is AuthError -> {
                                // An AuthError is mapped to Retry, which carries no error detail.
                                DispatchResult.Retry
                            }

                            else -> {
                                // Every other error is wrapped unchanged in DispatchResult.Error.
                                DispatchResult.Error(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
