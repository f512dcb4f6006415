package no.rensavo.presentation.actor

import actor.fetchActor
import actor.fetchActorTopReleases
import actor2.BeatActorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.actor.interactor.ActorInteractor
import app.content3.MyBooksFilterType
import app.content3.SectionTitle
import app.livedata.anyTrueOf
import app.mapping.ContentMappers
import app.model.Actor
import app.model.EntityType
import app.model.ReleaseBundle
import app.model.SortType
import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import liveevent.LiveEvent
import ui.layout.insets.ReleaseTypeFilteringComposer

/**
 * The actor screen: the actor (name, image, bio) and the actor's top releases, sorted by the
 * "sort_type" and filtered by the "filter_type" kept in the saved state. Both are fetched from the
 * backend once per view model; the screen shows what the local store holds.
 */
class ActorViewModel internal constructor(
    val router: HomeNavigator,
    val repository: ActorInteractor,
    val savedState: SavedStateHandle,
    private val combiner: ReleaseTypeFilteringComposer,
) : BaseViewModel() {

    val actorId: String = savedState.requireArgument("actor_id") as String

    /** Set while the actor is fetched (fetchActor). */
    val loading = MutableLiveData<Boolean>()

    /** Set while the top releases are fetched (fetchActorTopReleases). */
    val failed = MutableLiveData<Boolean>()

    val isLoading: LiveData<Boolean> = anyTrueOf(loading, failed)

    /** The title of an actor the backend doesn't know, for the entity-not-found dialog. */
    val sortChannel = LiveEvent<SectionTitle>()

    /** The release types present among the actor's releases, for the filter chips. */
    val items = MutableLiveData<List<MyBooksFilterType>>()

    private val actorStore get() = repository.actorRepository as BeatActorRepository

    private val sortType: Flow<SortType> = savedState.getLiveData("sort_type", SortType.NONE).asFlow()

    private val filterType: Flow<MyBooksFilterType> =
        savedState.getLiveData("filter_type", MyBooksFilterType.NONE).asFlow().distinctUntilChanged()

    /** The stored actor with its images; nothing is emitted until the actor row exists. */
    val actor: LiveData<Actor> = combine(
        actorStore.actorDao.observeActor(actorId),
        actorStore.imageDao.getActorImages(actorId, EntityType.ACTOR) ?: flowOf(null),
    ) { actors, images ->
        actors.firstOrNull()?.let { entity ->
            ContentMappers.productMapper(entity, images?.filterNotNull()?.let { ContentMappers.pairsToMapMapper(it) })
        }
    }.mapNotNull { it }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    /**
     * A sort change observes the releases anew; a filter change only filters again. A selected
     * type that no release has is reset to NONE.
     */
    val releases: LiveData<List<ReleaseBundle>> = sortType
        .flatMapLatest { sort ->
            combine(repository.getActorReleases(actorId, sort).distinctUntilChanged(), filterType) { releases, filter ->
                combiner.combineFiltering(
                    releases,
                    filter,
                    { runOnMainThread { savedState["filter_type"] = MyBooksFilterType.NONE } },
                    { types -> items.postValue(types) },
                )
            }
        }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    init {
        viewModelScope.launch(Dispatchers.IO) { fetchActor() }
        viewModelScope.launch(Dispatchers.IO) { fetchActorTopReleases() }
    }
}
