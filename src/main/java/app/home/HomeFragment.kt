/*
 * Hosts the home screen: a bottom navigation bar whose taps drive a sub-navigator over child
 * fragments, a sliding full-screen player, and two release panels, one for playable content and
 * one for e-books. The navigator is built in onViewCreated, attached to the router in onResume and
 * detached in onPause, so the router holds it only while the fragment is resumed. Flows and events
 * from the view model feed the observers in initObservers. These observers choose which release
 * panel is shown, mirror the active navigation container into the selected tab, show or hide the
 * wishlist tab, and raise error and Wi-Fi dialogs.
 */
package app.home

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.features.FeatureFlags
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import ui.layout.insets.applyCombinedInsetsPadding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logVerbose
import logging.logWarn
import app.navigation.HomeNavigationState
import app.navigation.RegisteredHomeNavigator
import app.navigation.UnregisteredHomeNavigator
import app.model.ContentTypeSets
import app.model.ReleaseBundle
import app.model.ReleaseType
import no.rensavo.databinding.FragmentHomeBinding
import app.actiondialog.ActionDialogFragment
import errors.ViewError
import no.rensavo.presentation.home.HomeViewModel
import no.rensavo.presentation.player.FullScreenPlayerFragment
import app.lifecycle.observeInLifecycle
import playback2.PlaybackActiveStateFlow
import app.ui.statusbar.SnackbarAnchorProvider
import ro.echo.R
import app.navigation2.SubNavNavigator
import app.viewbinding.fragmentViewBinding
import view.clicks.fadeIn
import view.clicks.hide
import view.clicks.setOnDebouncedClick

class HomeFragment : HiltBaseFragment(), SnackbarAnchorProvider {

  companion object {
    /**
     * Request key that onPostViewSetup listens on for the stream-only-on-Wi-Fi dialog result.
     */
    const val CONFIRM_STREAM_ONLY_ON_WIFI_DIALOG_RESULT = "stream_only_on_wifi_dialog"
  }

  /**
   * Holds the current navigator and the router holder; onViewCreated fills the navigator and the
   * resume and pause callbacks register and unregister it.
   */
  @Inject
  lateinit var navigatorHolder: HomeNavigationState

  @Inject
  lateinit var featureRouter: FeatureFlags

  internal val viewModel: HomeViewModel by viewModels()

  private val binding by fragmentViewBinding(FragmentHomeBinding::bind)

  /**
   * Builds the player fragment that initViews places into the sliding player's bottom bar
   * container.
   */
  private val fragmentFactory = FragmentFactory()

  /**
   * Detaching here pairs with the registration in onResume, so navigation commands never reach
   * this fragment's child manager while it is paused.
   */
  override fun onPause() {
    // Remove the navigator:
    navigatorHolder.ciceroneHolder.routerHolder.getNavigatorHolder().removeNavigator()

    navigatorHolder.logDebug(UnregisteredHomeNavigator)

    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    // Set the navigator:
    navigatorHolder.navigator?.let {
      navigatorHolder.ciceroneHolder.routerHolder.getNavigatorHolder().setNavigator(it)
    }

    navigatorHolder.logDebug(RegisteredHomeNavigator)
  }

  override fun onStart() {
    super.onStart()

    // A missing job gives null, which is not true, so a fetch starts. A stop and start while a
    // fetch is still running finds an active job and skips it, so two fetches never run at once.
    if (viewModel.scope?.isActive != true) {
      viewModel.scope = viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.apply {
          fetchLastProgresses(this)
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // A fresh navigator is built on each view creation so it always uses the current
    // childFragmentManager rather than one from a destroyed view.
    navigatorHolder.navigator = SubNavNavigator(
        activity = requireActivity(), fragmentManager2 = childFragmentManager
    )

    with(viewModel) {
      // The flag lives in savedState, so the reset and the opening of the initial tab run once per
      // saved state, not on every view re-creation or rotation. A missing flag counts as false.
      if (!(savedState.get<Boolean>("home_initialized") ?: false)) {
        navContainerStateDispatcher.reset()
        savedState["home_initialized"] = true

        // Two initHome overloads are called, told apart only by their parameter names: this one
        // runs on Main, the one below on IO.
        viewModelScope.launch(Dispatchers.Main) { initHome(model = viewModel) }
      }

      // Unlike the block above, this user check runs on every view creation. The navigation stack
      // is reset only when the user changed.
      viewModelScope.launch(Dispatchers.IO) { initHome(viewModel = viewModel) }
    }
  }

  /**
   * Returns null before the view exists or after it is destroyed.
   */
  override fun snackbarView(): View? = view

  override fun onPostViewSetup() {
    setFragmentResultListener(CONFIRM_STREAM_ONLY_ON_WIFI_DIALOG_RESULT) { requestKey, result ->
      // Reads the chosen dialog action stored under "button_action".
      val action = result.get("button_action") as ActionDialogFragment.ButtonAction

      action.applyPositiveArgs(StreamConfirmClickHandler(this))
    }
  }

  override fun initViews() {
    // The labelled mode uses its own icon size dimension so icons fit beside the labels.
    if (featureRouter.bottomNavigationLabelsEnabled) {
      binding.bottomNav.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
      binding.bottomNav.itemIconSize = resources.getDimensionPixelSize(R.dimen.bnv_icon_size_labelled)
    }
    binding.bottomNav.setOnItemSelectedListener { menuItem ->
      navigatorHolder.navigator?.showScreen(menuItem.itemId)
      // Returning true marks the tapped item as selected.
      true
    }
    // Tapping the tab that is already selected resets that tab's screen instead of showing it
    // again.
    binding.bottomNav.setOnItemReselectedListener { menuItem: MenuItem ->
      navigatorHolder.navigator?.resetScreen(menuItem.itemId)
    }
    binding.root.applyCombinedInsetsPadding()
    binding.slidingPlayer.setBottomBar(binding.bottomNav)
    // The controller is set before the commit, and runOnCommit notifies the sliding player only
    // after the replace has taken effect.
    childFragmentManager.commit {
      fragmentFactory.createFullScreenPlayer().also { playerFragment ->
        binding.slidingPlayer.playerController = playerFragment
        replace(
            binding.slidingPlayer.bottomBarViewId,
            playerFragment,
            "FullscreenPlayer"
        )
        runOnCommit {
          binding.slidingPlayer.notifyOnBackStackChanged()
        }
      }
    }

    binding.playerReleasePanel.setOnActionClickListener {
      viewModel.viewModelScope.launch(Dispatchers.IO) { togglePlayback(viewModel) }
    }
    binding.readerReleasePanel.setOnActionThrottledClickListener {
      // Forwards to performClick, so the click listener that bindReleasePanel installs for e-books
      // handles the throttled tap.
      binding.readerReleasePanel.performClick()
    }
  }

  override fun initObservers() {
    // A non-null query closes the player and finishes the release; null values are ignored.
    observeInLifecycle(viewModel.searchQuery, ::handleFinishReleaseAction)
    // distinctUntilChanged keeps repeated identical playback states from rebinding the action
    // button.
    observeInLifecycle(
        PlaybackActiveStateFlow(viewModel.catalogSource.playbackStateDispatcher.uiState.filterNotNull())
            .distinctUntilChanged()
            .asLiveData(context = Dispatchers.IO),
        ::bindPlaybackActiveState
    )
    observeInLifecycle(viewModel.uiState, ::bindReleasePanel)
    observeInLifecycle(viewModel.isLoading, ::bindWishlistEnabledStatus)
    observeInLifecycle(
        viewModel.navContainerStateDispatcher
            .routeFlow()
            .asLiveData(context = Dispatchers.IO),
        ::handleActiveContainer
    )
    observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
    observeInLifecycle(viewModel.refreshEvent) {
      showOfflineAccessError(true)
    }
    observeInLifecycle(viewModel.retryEvent) {
      showOnlineAccessError(true)
    }
    observeInLifecycle(viewModel.navigationEvent) {
      showStreamOnlyOnWifiDialog()
    }
  }

  /**
   * Snackbars sit above the release panel spacer while it is visible, otherwise above the bottom
   * bar.
   */
  override fun anchorView(): View {
    return with(binding) {
      when {
        activeReleasePanelSpaceHolder.isVisible -> activeReleasePanelSpaceHolder
        else -> bottomNav
      }
    }
  }

  private fun handleFinishReleaseAction(query: String?) {
    query?.let {
      binding.slidingPlayer.animateClose()
      // The new SupervisorJob in the context becomes the coroutine's parent job in place of the
      // scope's own job.
      viewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
        finishRelease(this, viewModel, it)
      }
    }
  }

  private fun bindPlaybackActiveState(isPlaybackActive: Boolean) {
    binding.playerReleasePanel.setActionActivated(isPlaybackActive)
  }

  private fun bindReleasePanel(uiState: ReleaseBundle?) {
    // Types in contentTypes show the player panel, E_BOOK shows the reader panel, and any other
    // value hides both panels and the spacer. The set check runs first, so it wins if a type
    // matches both.
    when (uiState?.release?.type) {
      in ContentTypeSets.contentTypes -> binding.playerReleasePanel.also {
        it.loadCover(imageLoader, uiState?.release?.cover)
        it.setReleaseTitle(title = uiState?.release?.title)

        with(binding) {
          // The fade-in runs only when the view is gone, so repeated state updates do not replay
          // the 150 ms animation.
          if (slidingPlayer.isGone) {
            activeReleasePanelSpaceHolder.fadeIn(150L)
            slidingPlayer.fadeIn(150L)
          }
          readerReleasePanel.hide()
        }
      }
      ReleaseType.E_BOOK -> binding.readerReleasePanel.also {
        // The non-null assertions hold because matching E_BOOK needs a non-null state and release.
        it.loadCover(imageLoader, uiState!!.release!!.cover)
        it.setReleaseTitle(title = uiState.release!!.title)
        it.setOnDebouncedClick(ReleaseClickHandler(this, uiState))

        with(binding) {
          if (readerReleasePanel.isGone) {
            activeReleasePanelSpaceHolder.fadeIn(150L)
            readerReleasePanel.fadeIn(150L)
          }
          // Switching to an e-book closes any visible player so only the reader panel remains.
          if (slidingPlayer.isVisible) {
            slidingPlayer.snapClosed()
          }
        }
      }
      else -> with(binding) {
        activeReleasePanelSpaceHolder.hide()

        slidingPlayer.snapClosed()
        readerReleasePanel.hide()
      }
    }
  }

  private fun bindWishlistEnabledStatus(isEnabled: Boolean) {
    // findItem may return null if the menu lacks the tab; nothing happens then.
    binding.bottomNav.menu.findItem(R.id.tab_wishlist)?.isVisible =
        isEnabled
  }

  /**
   * Maps container route names to tabs. Writing selectedItemId for an already selected tab would
   * fire the reselect listener and reset that screen, so each branch writes only when the value
   * differs.
   */
  private fun handleActiveContainer(containerId: String?) {
    logVerbose(ContainerActivatedLog(containerId))

    when (containerId) {
      "Browse" -> {
        if (binding.bottomNav.selectedItemId != R.id.tab_browse)
          binding.bottomNav.selectedItemId = R.id.tab_browse
      }
      "Search" -> {
        if (binding.bottomNav.selectedItemId != R.id.tab_search)
          binding.bottomNav.selectedItemId = R.id.tab_search
      }
      "My Books" -> {
        if (binding.bottomNav.selectedItemId != R.id.tab_my_books)
          binding.bottomNav.selectedItemId = R.id.tab_my_books
      }
      "Wishlist" -> {
        if (binding.bottomNav.selectedItemId != R.id.tab_wishlist)
          binding.bottomNav.selectedItemId = R.id.tab_wishlist
      }
      // A null route leaves the current tab selection unchanged.
      null -> {
        logVerbose(SelectedContainerResetLog)
      }
      else -> {
        logWarn(UnknownSubNavigationContainerLog(containerId))
      }
    }
  }

  private fun handleErrorEvent(error: ViewError) {
    showViewError(error)
  }

  class FragmentFactory {
    /**
     * Each call returns a new player fragment.
     */
    fun createFullScreenPlayer(): FullScreenPlayerFragment {
      return FullScreenPlayerFragment()
    }
  }
}
