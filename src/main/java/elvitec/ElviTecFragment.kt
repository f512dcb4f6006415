/*
 * Shows one of three screens, driven by the state the view model emits: a loading state, a prompt
 * to link the account, or the account's releases. setupViews builds a releases adapter inside a
 * ConcatAdapter and wires up the toolbar, the link button and the divider decoration. render then
 * switches which views are visible and adds or removes the sorting header in that adapter. The
 * chosen sort is written into the view model's saved state, while the sorting handler's own state
 * is restored in onCreate and saved with the instance bundle.
 */
package elvitec

import account.verification.AccountLinkingFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.autoCleared
import errors.ViewError
import app.features.FeatureFlags
import app.navigation5.LazyScreenFactory
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import app.ui.binding.FragmentElviTecBinding
import app.listing.DividerItemDecoration
import app.listing.SortingOptionsAdapter
import no.rensavo.presentation.common.recyclerview.addAdapterIfAbsent
import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.common.view.setAppBarDraggable
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.elvitec.ElviTecViewModel
import no.rensavo.presentation.release.ReleaseVerticalAdapter
import ro.echo.R
import util.format.DateFormatter
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class ElviTecFragment :
    ViewBindingFragment<ElviTecUiState, ViewError, ElviTecViewModel>() {

  val binding by fragmentViewBinding(FragmentElviTecBinding::bind)
  override val viewModel by viewModels<ElviTecViewModel>()

  @Inject lateinit var sortingOptionsStateHandler: SortingOptionsStateHandler
  @Inject lateinit var featureRouter: FeatureFlags
  @Inject lateinit var dateTimeFormatter: DateFormatter

  /**
   * These adapters are assigned in setupViews and read in render, so render relies on setupViews
   * having run first.
   */
  private var sortingOptionsAdapter by autoCleared<SortingOptionsAdapter>()
  private var releasesAdapter by autoCleared<ReleaseVerticalAdapter>()
  private var concatAdapter by autoCleared<ConcatAdapter>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sortingOptionsStateHandler.restoreState(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    sortingOptionsStateHandler.saveState(outState)
  }

  override fun setupViews() {
    // A picked sort option is stored in the view model's saved state under the "sort_type" key.
    sortingOptionsAdapter = SortingOptionsAdapter(
        { viewModel.savedState["sort_type"] = it },
        sortingOptionsStateHandler,
        menuRes = R.menu.release_sorting_menu,
    )
    releasesAdapter = ReleaseVerticalAdapter(
        dateTimeFormatter = dateTimeFormatter,
        imageLoader = imageLoader(),
        showReleaseType = featureRouter.ebooksEnabled,
        onReleaseClick = viewModel::navigateToReleaseDetails,
    )
    concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        releasesAdapter,
    )
    binding.apply {
      toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
      btLinkAccount.setOnDebouncedClick {
        val screen = LazyScreenFactory {
          AccountLinkingFragment()
        }
        viewModel.router.navigate(screen)
      }
      rvReleases.apply {
        itemAnimator = null
        adapter = concatAdapter
        // No divider is drawn for the sorting options header.
        val decorator = DividerItemDecoration(
            context = requireContext(),
            excludedViewTypes = *intArrayOf(
                R.layout.item_sorting_options,
            ),
        )
        addItemDecoration(decorator)
      }
    }
  }

  override fun observeState() {
    super.observeState()
    with(viewModel) {
      // The purchased-releases fetch is launched through launchIfNotActive with the view model's
      // event bus.
      launchIfNotActive(eventBus) { fetchPurchasedReleases() }
    }
  }

  override fun render(state: ElviTecUiState) = with(binding) {
    pbContent.setVisibleAnimated(state.loading)
    // Branch order matters: loading takes priority over the linking status, so a false status
    // shows the link prompt only after loading ends.
    when {
      state.loading -> {
        setAppBarDraggable(appbar, false)
        rvReleases.hide()
        containerLinkAccount.hide()
        placeholder.hide()
      }
      // Only an explicit false shows the link prompt; a null status falls through to the releases
      // branch.
      state.elviTecLinkingStatus == false -> {
        setAppBarDraggable(appbar, false)
        rvReleases.hide()
        containerLinkAccount.setVisibleIf(true)
        placeholder.hide()
      }
      else -> {
        val hasReleases = state.releases.isNotEmpty()
        containerLinkAccount.hide()
        setAppBarDraggable(appbar, hasReleases)
        rvReleases.setVisibleIf(hasReleases)
        // Sorting options are only offered while there are releases to sort.
        if (hasReleases) {
          // Index 0 places the sorting header above the releases; removeAdapter simply returns
          // false when the header was never added.
          concatAdapter.addAdapterIfAbsent(sortingOptionsAdapter, 0)
        } else {
          concatAdapter.removeAdapter(sortingOptionsAdapter)
        }
        releasesAdapter.submitList(state.releases)
        placeholder.setVisibleIf(!hasReleases)
      }
    }
  }

  override fun onEvent(event: ViewError) = handleEvent(event)

  companion object
}
