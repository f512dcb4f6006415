/*
 * Shows one actor's profile and release list by binding view-model streams to the views. The
 * sorting options handler is restored in onCreate and saved in onSaveInstanceState. Sort and
 * filter choices are written into viewModel.savedState under "sort_type" and "filter_type". The
 * list runs through a ConcatAdapter that puts the sorting options row above the releases only
 * while releases exist. Each sortChannel emission opens the entity-not-found dialog, and results
 * under "entity_not_found_error_dialog" can trigger navigateBack through the positive action.
 */
package actor

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.autoCleared
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.presentation.fragment.showEntityNotFoundDialog as showEntityNotFoundErrorDialog
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import app.navigation5.NavigationFactory
import no.rensavo.databinding.FragmentActorBinding
import no.rensavo.presentation.actor.ActorViewModel
import app.actiondialog.ActionDialogFragment
import no.rensavo.presentation.common.recyclerview.LayoutDividerDecoration
import app.listing.SortingOptionsAdapter
import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.release.ReleaseVerticalAdapter
import ro.echo.R
import util.format.DateFormatter
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.setVisibleIf

class ActorFragment : ActorFragmentBase() {
    @Inject
    lateinit var featureRouter: FeatureFlags

    private val binding by fragmentViewBinding(FragmentActorBinding::bind)
    val viewModel: ActorViewModel by viewModels()

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * These are assigned in initViews, and the observers in initObservers read all three, so
     * initViews must run before initObservers.
     */
    private var sortingOptionsAdapter by autoCleared<SortingOptionsAdapter>()
    private var topReleaseAdapter by autoCleared<ReleaseVerticalAdapter>()
    private var concatAdapter by autoCleared<ConcatAdapter>()

    @Inject
    lateinit var sortingOptionsStateHandler: SortingOptionsStateHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sortingOptionsStateHandler.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        sortingOptionsStateHandler.saveState(outState)
    }

    override fun onPostViewSetup() {
        setFragmentResultListener("entity_not_found_error_dialog") { _, result ->
            (result.get("button_action") as ActionDialogFragment.ButtonAction).applyPositiveArgs {
                viewModel.router.navigateBack()
            }
        }
    }

    override fun initViews() {
        // The callback stores each picked sort under "sort_type", the same savedState used for
        // "filter_type" below.
        sortingOptionsAdapter = SortingOptionsAdapter(
            { viewModel.savedState["sort_type"] = it },
            sortingOptionsStateHandler,
            R.menu.actor_releases_sorting_menu
        )
        topReleaseAdapter = ReleaseVerticalAdapter(
            dateTimeFormatter, imageLoader, featureRouter.ebooksEnabled,
            onReleaseClick = {
                viewModel.router.navigate(NavigationFactory.forReleaseId(it))
            }
        )
        // With isolateViewTypes false, the child adapters share one view type space, so the
        // sorting options and release adapters must not reuse each other's view type values.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            topReleaseAdapter,
        )
        binding.apply {
            toolbar.setNavigationOnClickListener { viewModel.router.navigateBack() }
            rvAuthor.adapter = concatAdapter
            rvAuthor.addItemDecoration(
                LayoutDividerDecoration(
                    requireContext(),
                    intArrayOf(R.layout.item_sorting_options)
                )
            )

            binding.releaseTypeFilter.setReleaseTypeSelectedListener {
                viewModel.savedState["filter_type"] = it
            }
        }
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.actor) { actor ->

            binding.apply {
                coverActor.setVisibleIf(true)
                tvActorName.setVisibleIf(true)

                imageLoader.loadActorImage(coverActor.ivCover, actor.image)
                tvActorName.text = actor.name
                // Prefers the full content and falls back to the summary. If bio is null or both
                // fields are null, the text is null and the bio view is hidden.
                val bioText = actor.bio?.content ?: actor.bio?.summary

                tvAuthorBio.text = bioText
                tvAuthorBio.setVisibleIf(!bioText.isNullOrEmpty())
            }
        }
        // For an empty list, the header adapter is removed, which does nothing if it is already
        // absent. For a non-empty list, it is added at index 0 only if it is missing, so repeated
        // emissions never stack duplicate headers above the releases.
        observeInLifecycle(viewModel.releases) { release ->
            if (release.isEmpty())
                concatAdapter.removeAdapter(sortingOptionsAdapter)
            else if (concatAdapter.adapters.contains(sortingOptionsAdapter).not())
                concatAdapter.addAdapter(0, sortingOptionsAdapter)
            topReleaseAdapter.submitList(release)
        }

        // distinctUntilChanged skips an emission equal to the previous one, so the filter view is
        // not reset with the same filters.
        observeInLifecycle(viewModel.items.distinctUntilChanged()) { releaseFilters ->
            binding.releaseTypeFilter.setFilters(releaseFilters)
        }

        observeInLifecycle(viewModel.isLoading) {
            if (it) {
                binding.pbAuthor.fadeIn()
            } else {
                binding.pbAuthor.fadeOut()
            }
        }

        // Each emission opens the not-found dialog, and the listener in onPostViewSetup handles
        // its button result.
        observeInLifecycle(viewModel.sortChannel) { releaseEntityType ->
            showEntityNotFoundErrorDialog(releaseEntityType)
        }

        observeInLifecycle(viewModel.resultLiveData) {
            showViewError(it)
        }
    }
}
