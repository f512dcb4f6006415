/*
 * Shows a browse screen that lists sectioned content from BrowseViewModel in a RecyclerView, under
 * an avatar header and a greeting title. initViews builds the adapter and greeting provider, and
 * initObservers wires each view model stream to a binder for sections, loading state, errors,
 * profile, one-shot events and the active container. An event from the view model opens a
 * migration warning dialog tagged "migration_warning_dialog". The dialog's button choice returns
 * as a fragment result under that same key, which onPostViewSetup listens for. Scroll offsets go
 * through the injected ScrollOffsetStore via the saved-state bundle.
 */
package app.browse

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.autocleared.autoCleared
import app.features.FeatureFlags
import app.listing.ScrollOffsetStore
import app.navigation5.NavigationFactory
import app.viewbinding.fragmentViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.observeInLifecycle
import arguments.putArguments
import no.rensavo.presentation.browse.BrowseViewModel
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import errors.ViewError
import app.content3.BrowseContentViewData
import no.rensavo.presentation.common.view.setVisibleAnimated
import profiles.ProfileViewData
import ro.echo.R
import util.format.DateFormatter
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.show

@AndroidEntryPoint
class BrowseFragment : BaseBrowseFragment() {

    @Inject
    lateinit var featureRouter: FeatureFlags

    @Inject
    lateinit var positionHandler: ScrollOffsetStore

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    private val browseViewModel by viewModels<BrowseViewModel>()

    private val binding by fragmentViewBinding(FragmentBrowseBinding::bind)

    private var browseAdapter by autoCleared<BrowseSectionAdapter>()

    private var titleProvider by autoCleared<GreetingProvider>()


    /**
     * Restores scroll offsets from the same bundle keys that onSaveInstanceState writes through
     * the store.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        positionHandler.restoreState(bundle)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        positionHandler.saveState(bundle)
    }

    override fun onPostViewSetup() {
        // The request key must match the tag passed to ActionDialogParams and show below, or the
        // result never reaches this listener.
        setFragmentResultListener(
            "migration_warning_dialog",
            { _, result ->
                val buttonAction = result.get("button_action") as ActionDialogFragment.ButtonAction
                // Both the positive path and a Cancel action mark the warning consumed. The write
                // runs on Dispatchers.IO in viewModelScope, so it is tied to the view model rather
                // than to this fragment's view.
                buttonAction.applyPositiveArgs {
                    val viewModel = browseViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.markMigrationWarningConsumed()
                    }
                }
                if (buttonAction is ActionDialogFragment.ButtonAction.Cancel) {
                    val viewModel = browseViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.markMigrationWarningConsumed()
                    }
                }
            }
        )
    }


    override fun initViews() {

        // Built before the adapter and title binding, because the greeting at the end of this
        // method reads titleProvider.
        titleProvider = GreetingProvider(requireContext(), featureRouter)

        // showAll follows the ebooksEnabled flag. Clicks are forwarded straight to view model
        // methods by reference.
        browseAdapter = BrowseSectionAdapter(
            itemCallbacks = dateTimeFormatter,
            tagCallbacks = imageLoader,
            footerCallbacks = positionHandler,
            showAll = featureRouter.ebooksEnabled,
            onItemClick = browseViewModel::navigateToItem,
            onActionClick = browseViewModel::handleLink
        )

        binding.profileAvatar.setOnDebouncedClick {
            browseViewModel.router.openSection(NavigationFactory.forHome())
        }
        // Starts with a greeting built from a null username. bindUserProfile rebuilds it once
        // profile data arrives.
        binding.tvBrowseTitle.text = titleProvider.buildGreeting(null)
        // With no item animator, submitted section lists replace rows without change animations.
        binding.rvBrowse.itemAnimator = null
        binding.rvBrowse.adapter = browseAdapter

    }

    override fun initObservers() {

        observeInLifecycle(
            browseViewModel.browseItems,
            ::bindBrowseContent
        )

        observeInLifecycle(
            browseViewModel.isRefreshing,
            ::bindLoadingState
        )

        observeInLifecycle(
            browseViewModel.resultLiveData,
            ::handleErrorEvent
        )

        observeInLifecycle(
            browseViewModel.bannerItems,
            ::bindUserProfile
        )

        // Each emission on events builds and shows a fresh warning dialog with only a positive
        // button. The dialog stays cancelable, so the result listener also handles Cancel.
        observeInLifecycle(browseViewModel.events) {
            val context = requireContext()
            val dialog = ActionDialogFragment().putArguments("params" to
                ActionDialogParams(
                    tag = "migration_warning_dialog",
                    title = context.getString(R.string.tv_warning_title),
                    message = context.getString(R.string.tv_migration_message),
                    positiveButtonText = context.getText(R.string.bt_ok),
                    negativeButtonText = null,
                    neutralButtonText = null,
                    isCancelable = true,
                    args = null
                )
            )
            dialog.show(parentFragmentManager, "migration_warning_dialog")
        }
        observeInLifecycle(
            browseViewModel.currentTitle,
            ::handleActiveContainer
        )

    }

    private fun bindBrowseContent(content: BrowseContentViewData) {
        browseAdapter.submitList(content.sections)

    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbContentLoading.setVisibleAnimated(isLoading)
    }

    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }

    /**
     * When the profile is null, the avatar is hidden. The title is still rebuilt, with a null
     * username.
     */
    private fun bindUserProfile(profile: ProfileViewData?) {

        profile?.let {
            binding.profileAvatar.show()
            binding.profileAvatar.bindAvatar(
                imageLoader = imageLoader,
                avatarSizes = it.avatar?.image,
                username = it.username,
                color = it.background
            )

        } ?: binding.profileAvatar.hide()

        binding.tvBrowseTitle.text = titleProvider.buildGreeting(profile?.username)
    }

    private fun handleActiveContainer(container: String?) {
        // Content is fetched only when the current title equals "Browse". The fetch is wrapped in
        // launchIfNotActive with the view model's analytics.
        if (container == "Browse") {
            val viewModel = browseViewModel
            viewModel.launchIfNotActive(viewModel.analytics) {
                viewModel.fetchBrowseContent()
            }
        }
    }

    companion object {

        /**
         * Holds the fully qualified class name, for use as a fragment or log tag.
         */
        val TAG: String = BrowseFragment::class.java.name
    }
}
