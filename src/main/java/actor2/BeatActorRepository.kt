/*
 * Loads an actor from the API and stores it in the local database. fetchActor requests the actor
 * info and the bio concurrently through an ApiCallExecutor. ErrorMapper unwraps each response into
 * a value or throws an ActorException. The two results are merged with withBio, and the merged
 * actor is persisted inside one Room transaction. Every failure except cancellation is returned as
 * a Result.Error instead of being thrown.
 */
package actor2

import androidx.room.withTransaction
import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.DefaultApiCallExecutor
import app.content2.AvatarSource
import app.content2.ImagePresets
import actor2.ErrorMapper
import api.errors.ApiError
import app.actor.interactor.ActorRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.model.Actor
import no.rensavo.data.common.db.BeatDatabase
import repository.ListingRepository
import result.Result
import kotlin.coroutines.coroutineContext

class BeatActorRepository(
    db: BeatDatabase,
    internalApiClient: BeatApiService,
    apiCallHandler: CommonApiCallHandler,
    imagePresets: ImagePresets,
    sessionStore: ListingRepository
) : ActorRepository {
    private val database: BeatDatabase = db
    private val apiClient: BeatApiService = internalApiClient
    /**
     * Wraps the supplied handler; both API calls in fetchActor go through this executor.
     */
    private val actorSource: ApiCallExecutor = DefaultApiCallExecutor(apiCallHandler)
    private val settings: AvatarSource = imagePresets
    val sessionStore: ListingRepository = sessionStore
    /**
     * The DAO handles are taken once at construction and are public, so code given this repository
     * can reach them.
     */
    val actorDao = database.actorDao()
    val releaseDao = database.releaseDao()
    val imageDao = database.imageDao()

    override suspend fun fetchActor(actorId: String): Result<Unit> {
        return try {
            withContext(coroutineContext) {
                // Actor info and bio are requested in parallel; a failed request is rethrown as ActorException.
                val actorInfo = async {
                    ErrorMapper.getOrThrow(
                        actorSource.execute(ActorInfoErrorLambda) {
                            apiClient.getArtist(actorId, settings.presetWidths(AvatarSource.AvatarType.ACTOR))
                        },
                        ::ActorException
                    )
                }
                val actorBio = async {
                    ErrorMapper.getOrThrow(
                        actorSource.execute(ActorBioErrorLambda) { apiClient.getArtistBio(actorId) },
                        ::ActorException
                    )
                }
                // If either async block throws, the enclosing scope fails, the other request is
                // cancelled and the exception reaches the catch below.
                val actor = actorInfo.await().withBio(actorBio.await())

                // Running the writes inside one Room transaction means an exception during
                // persistence rolls back every write made in it.
                database.withTransaction {
                    PersistActorCoroutine(this@BeatActorRepository, actor).run()
                }
                Result.Success(Unit)
            }
        } catch (t: Throwable) {
            // Rethrowing keeps the caller's cancellation from being reported as a failed load.
            if (t is CancellationException) throw t
            // An ActorException keeps its original ApiError; any other throwable is wrapped with a
            // generic message and kept as the cause.
            Result.Error(if (t is ActorException) t.error else ApiError("Unable to load actor data", t))
        }
    }

}
