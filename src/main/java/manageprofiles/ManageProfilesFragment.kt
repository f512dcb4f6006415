/*
 * Shows the user's profiles in a two-column grid. The "entry_point" and "screen_mode" arguments
 * decide the toolbar title, the back arrow, the skip button, the edit toggle and whether tapping a
 * profile edits it or switches to it. Back presses, skip and profile taps first save the dismissal
 * checkbox through the view model. Observed profile data goes into the adapter, and
 * SelectionModeSync then syncs the add placeholder.
 */
package manageprofiles

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.autocleared.autoCleared
import app.presentation.fragment.BaseFragment
import app.presentation.fragment.requireArgument
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.OnBackPressedCallback
import app.navigation5.LazyScreenFactory
import app.navigation5.ScreenFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.layout.insets.applyCombinedInsetsPadding
import app.lifecycle.observeInLifecycle
import no.rensavo.databinding.FragmentManageProfilesBinding
import no.rensavo.presentation.common.view.setVisibleAnimated
import profiles.ProfilesViewData
import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import ro.echo.R
import app.viewbinding.fragmentViewBinding
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf as visibleIf

@AndroidEntryPoint
class ManageProfilesFragment : ManageProfilesFragmentBase() {

	internal val viewModel: ManageProfilesViewModel by viewModels()
	private val binding by fragmentViewBinding(FragmentManageProfilesBinding::bind)

	/**
	 * Set in initViews, and read by SelectionModeSync after each list submission.
	 */
	internal var profilesAdapter by autoCleared<ProfileManageAdapter>()

	/**
	 * Read lazily on first use, so the argument is only needed once initViews or a back press
	 * touches it.
	 */
	private val entryPoint by lazy { requireArgument<ProfilesEntryPoint>("entry_point") }
	private val screenMode by lazy { requireArgument<ContentLocationImpl>("screen_mode") }

	/**
	 * Enabled from creation, but it intercepts back only between onResume, which adds it, and
	 * onPause, which removes it.
	 */
	private val backCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			postToMainThread {
				if (binding.cbProfileSelectorDismissal.isChecked) {
					viewModel.setProfileSelectorDismissal()
				}
				// Only settings opens it in its section; at start and sign-in it stands at the root level.
				if (entryPoint == ProfilesEntryPoint.SETTINGS) viewModel.router.navigateBack() else viewModel.router.exit()
			}
		}
	}

	override fun onPause() {
		super.onPause()
		backCallback.remove()
	}

	override fun onResume() {
		super.onResume()
		// It is re-added on every resume and is also tied to the view lifecycle owner.
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
	}

	override fun initViews() {
		profilesAdapter = ProfileManageAdapter(
			avatarLoader = imageLoader,
			onProfileClick = ::onUserProfileClick,
			onAddProfileClick = viewModel::navigateToAddUserProfile
		).apply {
			// Edit mode depends only on the entry point. The rows are rebound only when this value
			// differs from the adapter's current one.
			val editMode = entryPoint == ProfilesEntryPoint.SETTINGS
			if (this.editMode != editMode) {
				this.editMode = editMode
				notifyItemRangeChanged(0, itemCount, null)
			}
		}

		binding.root.applyCombinedInsetsPadding()

		with(binding.toolbar) {
			setNavigationOnClickListener {
				// The toolbar arrow goes through the dispatcher, so it takes the same path as
				// backCallback.
				activity?.onBackPressedDispatcher?.onBackPressed()
			}

			// The back arrow is removed outside settings, where the toolbar only offers the title.
			if (entryPoint != ProfilesEntryPoint.SETTINGS) {
				this.navigationIcon = null
			}

			val screenTitleResId = if (screenMode == ContentLocationImpl.SELECT) {
				R.string.tv_select_profiles_title
			} else {
				R.string.tv_manage_profiles_title
			}
			title = getString(screenTitleResId)
		}

		binding.cbEdit.apply {
			visibleIf(screenMode == ContentLocationImpl.SELECT)
			setOnCheckedChangeListener(EditModeCheckedListener(this, binding, this@ManageProfilesFragment))
		}

		binding.rvProfiles.apply {
			adapter = (profilesAdapter)
			// With PROFILES_COLUMN_COUNT = 2, five profiles fill three rows.
			layoutManager = GridLayoutManager(context, PROFILES_COLUMN_COUNT)
		}

		binding.cbProfileSelectorDismissal.visibleIf(screenMode == ContentLocationImpl.SELECT)

		// Show the skip button only for ROOT and LOGIN entry points
		if (entryPoint == ProfilesEntryPoint.STARTUP || entryPoint == ProfilesEntryPoint.LOGIN) {
			binding.btSkip.apply {
				visibleIf(true)
				setOnDebouncedClick { _ ->
					if (binding.cbProfileSelectorDismissal.isChecked) {
						viewModel.setProfileSelectorDismissal()
					}

					viewModel.openProfileSelector()
				}
			}
		}
	}

	override fun initObservers() {
		observeInLifecycle(viewModel.userProfiles, ::bindUserProfiles)
		observeInLifecycle(viewModel.isBusy, ::bindLoadingState)
		observeInLifecycle(viewModel.resultLiveData, ::showViewError)
	}

	private fun onUserProfileClick(profileId: String, isEditMode: Boolean) {
		if (isEditMode) {
			// In edit mode, a tap opens a screen for this profile id and leaves the current
			// session untouched.
			viewModel.open(LazyScreenFactory(factoryCreator = ScreenFactory(profileId, 2)))
		} else {
			if (binding.cbProfileSelectorDismissal.isChecked) {
				viewModel.setProfileSelectorDismissal()
			}
			// Start a profile switch only when none is running
			val job = viewModel.sessionState
			// A switch starts if none has run yet or the last one has finished. Taps while a
			// switch is active are ignored.
			val jobCompleted = job == null || !job.isActive
			if (jobCompleted) {
				viewModel.sessionState =
					viewModel.viewModelScope.launch(Dispatchers.IO) {
						SwitchUserProfileCoroutine(viewModel, profileId).invoke()
					}
			}
		}
	}

	private fun bindUserProfiles(viewData: ProfilesViewData) {
		profilesAdapter.submitList(viewData.profiles) {
			// This runs once the list is committed. A full refresh happens only when
			// profileAddAllowed differs from the adapter's hasAddItem.
			postToMainThread(SelectionModeSync(this, viewData))
		}
	}

	private fun bindLoadingState(isLoading: Boolean) {
		// The progress bar fades with every isBusy change.
		binding.pbManageProfiles.setVisibleAnimated(isLoading)
	}

	companion object {
		private const val PROFILES_COLUMN_COUNT = 2
	}
}
