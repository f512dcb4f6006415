/*
 * Resolves the base change id for a release id, cache first: a locally stored id is returned at
 * once, otherwise it is fetched remotely, and a usable remote id is saved locally so later calls
 * skip the network. A remote Error passes through unchanged, while a successful response with no
 * id becomes a new Error. Every Error result is logged before it is returned.
 */
package app.useractions

import logging.logError
import logging.logVerbose
import app.model.ChangeId
import result.Result

class BaseChangeIdProvider(private val remoteSource: UserActionsRemoteDataSource, private val localSource: UserActionsLocalDataSource) {

    suspend operator fun invoke(releaseId: String): Result<ChangeId> {
        val baseChangeId = localSource.getBaseChangeId(releaseId)
        if (baseChangeId != null) return Result.Success(ChangeId(baseChangeId.value))

        logVerbose(FetchingBaseChangeIdLog)

        val remoteBaseChangeId = remoteSource.fetchBaseChangeId(releaseId)

        val result: Result<ChangeId> = when (remoteBaseChangeId) {
            is Result.Success -> {
                val changeId = remoteBaseChangeId.data
                // A Success with null data means the response held no valid id, so it becomes an
                // Error and nothing is cached.
                if (changeId == null) {
                    logError(InvalidBaseChangeIdLog)

                    Result.Error(
                        "Unable to fetch base change id. Base change id header is invalid"
                    )

                } else {
                    // Saved before returning, so the next call for this release id is answered
                    // from local storage.
                    localSource.saveBaseChangeId(releaseId, changeId)
                    Result.Success(changeId)
                }
            }
            is Result.Error -> remoteBaseChangeId
        }

        if (result is Result.Error) {
            logError(result.error, messageSupplier = FetchBaseChangeIdFailedLog)
        }

        return result
    }

    private object FetchingBaseChangeIdLog : Function0<String> {
        override fun invoke(): String = "Base change id is null, fetching base change id from remote"
    }

    private object InvalidBaseChangeIdLog : Function0<String> {
        override fun invoke(): String =
            "Unable to fetch base change id. Base change id header is invalid"
    }

    private object FetchBaseChangeIdFailedLog : Function0<String> {
        override fun invoke(): String = "Unable to fetch base change id"
    }
}
