/*
 * Shows a titled list of banners held by NorleRelViewModel and opens a destination chosen by the
 * tapped banner's entity type. initViews builds the banner adapter, the toolbar back action and
 * the list spacing, while initObservers binds the view model's banners, loading flag and error
 * results to the views. Navigation goes through viewModel.router rather than through the fragment
 * itself.
 */
package app.norlerel

import androidx.fragment.app.viewModels
import app.autocleared.autoCleared
import app.norlerel.InjectableFragment
import app.norlerel.NorleRelAdapter as NorleRelBannerAdapter
import app.lifecycle.observeInLifecycle
import app.listing.TopMarginDecoration
import app.navigation5.NavigationFactory
import app.releases.ReleasesDestination
import app.viewbinding.fragmentViewBinding
import app.model.NorleRelBundle
import app.model.EntityType
import no.rensavo.databinding.FragmentNorleRelBinding
import no.rensavo.presentation.norlerel.NorleRelViewModel
import no.rensavo.presentation.common.view.setVisibleAnimated
import ro.echo.R
import errors.ViewError

class NorleRelFragment :
    InjectableFragment(R.layout.fragment_banner_group) {

    val viewModel by viewModels<NorleRelViewModel>()
    private val binding by fragmentViewBinding(FragmentNorleRelBinding::bind)
    private var norleRelBannerAdapter by autoCleared<NorleRelBannerAdapter>()

    override fun initViews() {
        val imageLoader = imageLoader
        // The click handler picks a destination for each entity type. AVATAR, BANNER and UNKNOWN
        // give null, so the trailing let skips navigation and tapping such a banner does nothing.
        norleRelBannerAdapter =
            NorleRelBannerAdapter({ banner ->
                val name = banner.title

                when (banner.entityType) {
                    EntityType.RELEASE_GROUP -> NavigationFactory.forReleaseGroup(banner.entityId)
                    // Fetcher destinations carry the banner title as the display name along with
                    // entityId, while the direct factories below use only entityId.
                    EntityType.SERIES -> NavigationFactory.forFetcher(
                        ReleasesDestination.SeriesReleasesDestination(
                            name,
                            banner.entityId
                        )
                    )
                    EntityType.RELEASES_BY_BANNER_GROUP -> NavigationFactory.forFetcher(ReleasesDestination.NorleRelReleases(name, banner.entityId))
                    EntityType.RELEASE -> NavigationFactory.forReleaseId(banner.entityId)
                    EntityType.ACTOR -> NavigationFactory.forActor(banner.entityId)
                    EntityType.PAGINATED_RELEASE_GROUP -> NavigationFactory.forFetcher(
                        ReleasesDestination.ArcReleasesDestination(
                            name,
                            banner.entityId
                        )
                    )
                    EntityType.BANNER_GROUP -> NavigationFactory.forNorleRel(banner.entityId)
                    EntityType.AVATAR,
                    EntityType.BANNER,
                    EntityType.UNKNOWN -> null
                    // For URL banners, entityId is passed straight to forUrl.
                    EntityType.URL -> NavigationFactory.forUrl(banner.entityId)
                }?.let { viewModel.router.navigateTo(it) }
            }, imageLoader)
        binding.toolbar.setNavigationOnClickListener {
            // Goes through the activity's back dispatcher, so any registered back callbacks run
            // before the default back behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.rvBanners.adapter = norleRelBannerAdapter
        binding.rvBanners.addItemDecoration(
            TopMarginDecoration(
                requireContext(),
                R.dimen.banner_vertical_margin,
                false
            )
        )
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.banners, ::bindNorleRel)
        observeInLifecycle(viewModel.isLoading, ::bindLoadingState)
        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
    }

    private fun bindNorleRel(norleRelBundle: NorleRelBundle?) {
        // A null bundle submits a null list, which empties the list, and it also clears the title
        // text.
        norleRelBannerAdapter.submitList(norleRelBundle?.banners)
        binding.tvNorleRelTitle.text = norleRelBundle?.norleRel?.name
    }

    private fun bindLoadingState(isLoading: Boolean) {
        // Shows the progress bar with an animation while loading and hides it otherwise.
        binding.pbLoading.setVisibleAnimated(isLoading)
    }

    /**
     * Passes each ViewError from resultLiveData to showViewError for display.
     */
    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }
}
