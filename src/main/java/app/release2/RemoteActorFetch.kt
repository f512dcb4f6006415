/*
 * Loads an actor from the remote API by starting its info, bio and top-releases requests
 * concurrently and combining the three answers into one result.
 */
package app.release2

import api2.ApiCallExecutor
import app.model.Actor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.Result
import results.unwrap
import release2.ReleaseRemoteDataSource

class RemoteActorFetch(
    private val source: ReleaseRemoteDataSource,
    private val actorId: String
) {

    /**
     * The requests are launched with async in the given scope, so they are children of that
     * scope's job rather than of this call, and cancelling the scope cancels them.
     */
    suspend fun fetch(scope: CoroutineScope): Result<Pair<Actor, ActorTopReleases?>> {
        // The three requests are started together and awaited in order
        val infoDeferred = scope.async {
            unwrap(
                ApiCallExecutor.execute(source.requestRunner, mapper = FetchActorMapper()) {
                    source.apiClient.getArtist(actorId)
                },
                RemoteErrorHandler
            )
        }

        val bioDeferred = scope.async {
            unwrap(
                ApiCallExecutor.execute(source.requestRunner, mapper = FetchActorBioMapper()) {
                    source.apiClient.getArtistBio(actorId)
                },
                RemoteErrorHandler
            )
        }

        val topReleasesDeferred = scope.async {
            unwrap(
                ApiCallExecutor.execute(source.requestRunner, mapper = FetchActorTopReleasesMapper()) {
                    source.apiClient.getArtistTopReleases(actorId)
                },
                RemoteErrorHandler
            )
        }

        val actorInfo = infoDeferred.await()
        val actor = Actor.withBio(actorInfo, bioDeferred.await())
        // Success is returned only after all three awaits complete; the top-releases half of the
        // pair is nullable.
        return Result.Success(actor to topReleasesDeferred.await())
    }
}
