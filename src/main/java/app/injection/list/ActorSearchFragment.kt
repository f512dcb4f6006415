/*
 * Actor search list screen. It sets the search title and gets a PaginatedSearchActorsViewModel
 * scoped to this fragment. That view model serves as the list's presenter. It also backs the
 * adapter's callbacks: item taps navigate through its router, and page requests call its loadPage.
 */
package app.injection.list

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.actors.ActorsRecyclerAdapter
import app.model.Actor
import app.paginated.PaginatedPresenter
import no.rensavo.presentation.search.actor.PaginatedSearchActorsViewModel

class ActorSearchFragment : InjectableListFragment<Actor, ActorsRecyclerAdapter>() {

    override fun setupViews() {
        binding.toolbar.setTitle(getString(ro.echo.R.string.tv_search_title))
    }

    /**
     * Resolves to the fragment itself, so the store, factory and extras below all come from this
     * fragment.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The casts fall back to the fragment's default factory or empty extras if the owner has no
     * default factory.
     */
    private val viewModel: PaginatedSearchActorsViewModel by createViewModelLazy(
        PaginatedSearchActorsViewModel::class,
        { storeOwner.viewModelStore },
        factoryProducer = {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    )

    /**
     * Same instance the adapter callbacks use, so paging and navigation share one state.
     */
    override val presenter: PaginatedPresenter<Actor> get() = viewModel

    override fun createAdapter(): ActorsRecyclerAdapter =
        ActorsRecyclerAdapter(
            imageLoader,
            NavigateToActorDetailsRef(viewModel),
            FetchPageRef(viewModel),
        )
}
