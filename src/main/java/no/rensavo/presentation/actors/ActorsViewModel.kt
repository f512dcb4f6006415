/*
 * Reads a release id and an actor role from the saved state, then watches the local store for that
 * release's actors in that role. Each actor row is joined with its image flow and mapped to an
 * Actor. The resulting lists reach the UI as LiveData collected on the IO dispatcher.
 * navigateToActorDetails sends the router to an actor's own screen.
 */
package no.rensavo.presentation.actors

import actor2.BeatActorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import app.actor.interactor.ActorInteractor
import app.mapping.ContentMappers
import app.model.Actor
import app.model.ActorRole
import app.model.EntityType
import app.navigation3.HomeNavigator
import app.navigation5.NavigationFactory
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * All actors of one role (authors, narrators, ...) of a release, as the local store holds them,
 * each with its images.
 */
class ActorsViewModel(
    val router: HomeNavigator,
    val repository: ActorInteractor,
    val savedState: SavedStateHandle,
) : BaseViewModel() {

    val releaseId: String = savedState.requireArgument("release_id") as String

    val role: ActorRole = savedState.requireArgument("actor_role") as ActorRole

    /**
     * A getter, so the cast runs on each access and fails if the interactor's repository is of
     * another type.
     */
    private val actorStore get() = repository.actorRepository as BeatActorRepository

    /** The role is stored as the lower-case name the backend gives it ("author", "narrator"). */
    val actors: LiveData<List<Actor>> = actorStore.actorDao
        .observeActorsWithRole(releaseId, role.name.lowercase())
        .flatMapLatest { entities ->
            if (entities.isEmpty()) {
                // Without this branch, combine over an empty list of flows would emit nothing, and
                // an actor-less role would never reach the UI.
                flowOf(emptyList())
            } else {
                // combine waits until every actor's flow has emitted once, keeps the list in the
                // store's row order, and re-emits the whole list when any actor's images change. A
                // new row list from the outer flow cancels this combine through flatMapLatest.
                combine(entities.map { entity -> actorWithImages(entity) }) { it.toList() }
            }
        }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    private fun actorWithImages(entity: app.data.ActorEntity): Flow<Actor> {
        // A null image flow becomes a single null, so combine still emits once. The actor is then
        // mapped with no image map.
        val images = actorStore.imageDao.getActorImages(entity.actorId, EntityType.ACTOR) ?: flowOf(null)
        // The entity flow emits only once, so later emissions come from image changes alone; a
        // changed actor row arrives through the outer flow instead.
        return combine(images, flowOf(entity)) { list, actorEntity ->
            ContentMappers.productMapper(actorEntity, list?.filterNotNull()?.let { ContentMappers.pairsToMapMapper(it) })
        }
    }

    /**
     * Navigation goes through the router with a destination built from the actor id, and the view
     * model keeps no state for it.
     */
    fun navigateToActorDetails(actorId: String) {
        router.navigate(NavigationFactory.forActor(actorId))
    }
}
