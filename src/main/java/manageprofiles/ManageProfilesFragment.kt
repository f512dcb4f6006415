package manageprofiles

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.autocleared.autoCleared
import base.BaseFragment
import base.requireArgument
import dagger.hilt.android.AndroidEntryPoint
import f.r_2
import insets.applyCombinedInsetsPadding
import app.lifecycle.observeInLifecycle
import no.rensavo.databinding.FragmentManageProfilesBinding
import no.rensavo.presentation.common.view.setVisibleAnimated
import profiles.ProfilesViewData
import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import rg.f_2
import rg.y0_2
import ro.echo.R
import screens.ProfileSettingsScreen
import app.viewbinding.fragmentViewBinding
import view.clicks.setOnDebouncedClick
import views.visibleIf

@AndroidEntryPoint
class ManageProfilesFragment : BaseFragment() {

	internal val viewModel: ManageProfilesViewModel by viewModels()
	private val binding by fragmentViewBinding(FragmentManageProfilesBinding::bind)

	internal var profilesAdapter by autoCleared<ProfileManageAdapter>()

	private val entryPoint by lazy { requireArgument<ProfilesEntryPoint>("entry_point") }
	private val screenMode by lazy { requireArgument<ContentLocationImpl>("screen_mode") }

	private val backCallback = object : r_2(true) {
		override fun a() {
			postToMainThread {
				// Each exit path (back, skip, picking a profile) saves the dismissal choice before
				// leaving.
				if (binding.cbProfileSelectorDismissal.isChecked) {
					viewModel.setProfileSelectorDismissal()
				}
				viewModel.router.exit()
			}
		}
	}

	override fun R() {
		super.R()
		backCallback.b()
	}

	override fun S() {
		super.S()
		q()?.b()?.a(z(), backCallback)
	}

	override fun setupViews() {
		profilesAdapter = ProfileManageAdapter(
			imageLoader = imageLoader,
			onProfileClick = ::onUserProfileClick,
			onAddProfileClick = viewModel::navigateToAddUserProfile
		).apply {
			// Edit mode starts on only for the SETTINGS entry, and the range refresh runs only
			// when the flag really changes.
			val editMode = entryPoint == ProfilesEntryPoint.SETTINGS
			if (isEditMode != editMode) {
				isEditMode = editMode
				notifyItemRangeChanged(0, itemCount, null)
			}
		}

		binding.root.applyCombinedInsetsPadding()

		with(binding.toolbar) {
			setNavigationOnClickListener {
				q()?.onBackPressed()
			}

			// Only the SETTINGS entry shows a navigation arrow. Elsewhere the listener stays but
			// has nothing to tap.
			if (entryPoint != ProfilesEntryPoint.SETTINGS) {
				this.navigationIcon = null
			}

			val screenTitleResId = if (screenMode == ContentLocationImpl.SELECT) {
				R.string.tv_select_profiles_title
			} else {
				R.string.tv_manage_profiles_title
			}
			title = this@ManageProfilesFragment.x(screenTitleResId)
		}

		binding.cbEdit.apply {
			// The edit toggle exists only in SELECT mode. Otherwise edit mode stays as set from
			// the entry point.
			visibleIf(screenMode == ContentLocationImpl.SELECT)
			setOnCheckedChangeListener { _, isChecked ->
				postToMainThread {
					profilesAdapter.apply {
						if (isEditMode != isChecked) {
							isEditMode = isChecked
							// Every item rebinds so each card redraws in the new mode.
							notifyItemRangeChanged(0, itemCount, null)
						}
					}
				}
			}
		}

		binding.rvProfiles.apply {
			adapter = (profilesAdapter)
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

	override fun observeViewModel() {
		observeInLifecycle(viewModel.userProfiles, ::bindUserProfiles)
		observeInLifecycle(viewModel.isBusy, ::bindLoadingState)
		observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
	}

	private fun onUserProfileClick(profileId: String, isEditMode: Boolean) {
		if (isEditMode) {
			// In edit mode a tap opens the profile's settings instead of switching to it.
			viewModel.router.navigateTo(ProfileSettingsScreen.asProfileId(profileId))
		} else {
			if (binding.cbProfileSelectorDismissal.isChecked) {
				viewModel.setProfileSelectorDismissal()
			}
			// Start a profile switch only when none is running
			val job = viewModel.sessionState
			val jobCompleted = job == null || !job.a()
			if (jobCompleted) {
				// Kept on the view model so later taps on any profile see this switch.
				viewModel.sessionState =
					f_2.c(
						viewModel.viewModelScope,
						y0_2.c,
						null,
						SwitchUserProfileCoroutine(viewModel, profileId, null),
						2
					)
			}
		}
	}

	private fun bindUserProfiles(viewData: ProfilesViewData) {
		// The placeholder is synced in the commit callback, after the new list is applied.
		profilesAdapter.submitList(viewData.profiles) {
			postToMainThread(SelectionModeSync(this, viewData))
		}
	}

	private fun bindLoadingState(isLoading: Boolean) {
		binding.pbManageProfiles.setVisibleAnimated(isLoading)
	}

	companion object {
		private const val PROFILES_COLUMN_COUNT = 2
	}
}
