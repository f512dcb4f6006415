/*
 * Drives the settings screen by sending switch and button input to the SettingsViewModel and
 * drawing the view model's streams back into the binding. Input goes one way, to the view model.
 * State comes back through observeInLifecycle callbacks, and each callback updates one part of the
 * screen. Confirmations use an ActionDialogFragment shown under a key, and a fragment result
 * listener registered under the same key turns the chosen button into a click action. The profile
 * adapters are built in initViews and used by the profile observers, so the views must be set up
 * before those streams deliver.
 */
package app.settings2

import android.text.format.Formatter
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.actiondialog.ActionDialogFragment
import app.autocleared.autoCleared
import app.lifecycle.observeInLifecycle
import app.model.AppTheme
import app.presentation.fragment.BaseFragment
import app.resources2.createLocalizedContext
import app.resources2.getResBoolean
import app.ui.binding.FragmentSettingsBinding
import app.viewbinding.fragmentViewBinding
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.settings.SettingsViewModel
import profiles.AddProfileAdapter
import profiles.ProfileAdapter
import profiles.ProfileSpacingDecoration
import profiles.ProfileViewData
import profiles.ProfilesViewData
import ro.echo.R
import errors.ViewError
import ui.layout.insets.applyCombinedInsetsPadding
import view.clicks.hide
import view.clicks.setOnDebouncedClick as setOnDebouncedClickListener
import view.clicks.setVisibleIf
import kotlin.math.roundToInt

internal class SettingsFragment : SettingsBaseFragment(R.layout.fragment_settings) {

    internal val viewModel: SettingsViewModel by viewModels()


    private val binding by fragmentViewBinding(FragmentSettingsBinding::bind)
    /**
     * Built in initViews and filled by bindUserProfiles.
     */
    private var profilesAdapter by autoCleared<ProfileAdapter>()
    internal var addProfileAdapter by autoCleared<AddProfileAdapter>()
    /**
     * Wraps profilesAdapter and goes onto the RecyclerView only after the first non-empty list is
     * committed.
     */
    internal var profilesConcatAdapter by autoCleared<ConcatAdapter>()

    override fun onPostViewSetup() {
        // These extension listeners register on parentFragmentManager, the same manager the
        // dialogs are shown on, and each key equals a dialog's show tag. That is how each dialog's
        // result reaches its handler.
        setFragmentResultListener(LOGOUT_DIALOG_KEY) { _, result ->
            val action = result.get(BUTTON_ACTION_KEY) as ActionDialogFragment.ButtonAction
            action.applyPositiveArgs(FirstSettingClickAction(this))
        }
        setFragmentResultListener(DELETE_ALL_DOWNLOADS_KEY) { _, result ->
            val action = result.get(BUTTON_ACTION_KEY) as ActionDialogFragment.ButtonAction
            action.applyPositiveArgs(SecondSettingClickAction(this))
        }
        setFragmentResultListener(DELETE_FINISHED_DOWNLOADS_KEY) { _, result ->
            val action = result.get(BUTTON_ACTION_KEY) as ActionDialogFragment.ButtonAction
            action.applyPositiveArgs(ThirdSettingClickAction(this))
        }
        // The theme dialog's TAG serves as both its show tag and its result key.
        setFragmentResultListener(AppThemeDialogFragment.TAG) { _, resultBundle ->
            val appTheme = resultBundle.get("app_theme") as AppTheme
            viewModel.updateAppTheme(appTheme)
        }
    }

    override fun initViews() = binding.run {
        // This is a method reference bound to this viewModel, so taps on a profile go straight to
        // switchUserProfile.
        val onProfileSwitchClickListener = viewModel::switchUserProfile
        profilesAdapter = ProfileAdapter(
            onProfileSelected = onProfileSwitchClickListener,
            profileHandler = imageLoader,
        )
        addProfileAdapter = AddProfileAdapter(
            viewModel::navigateToAddUserProfile,
        )
        profilesConcatAdapter = ConcatAdapter(profilesAdapter)
        toolbarSettings.setNavigationOnClickListener {
            // Going through the dispatcher runs any registered back callbacks, the same as a
            // system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // These listeners also fire when the bind functions set isChecked and the state changes,
        // so the view model hears values it just sent.
        switchOfflineMode.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onOfflineModeStateChanged(isChecked)
        }
        switchStreamOnWifi.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onStreamOnWifiChanged(isChecked)
        }
        switchDownloadOnWifi.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onDownloadOnWifiChanged(isChecked)
        }
        layoutAppTheme.setOnDebouncedClickListener {
            val appDarkModeDialog = AppThemeDialogFragment()
            appDarkModeDialog.show(parentFragmentManager, AppThemeDialogFragment.TAG)
        }
        btDeleteFinished.setOnDebouncedClickListener {
            val actionDialogBuilder = ActionDialogFragment.Builder(requireContext()).apply {
                setTitle(R.string.tv_warning_title)
                setMessage(R.string.tv_delete_finished_downloads_message)
                setPositiveButtonText(R.string.bt_yes)
                setNegativeButtonText(R.string.bt_no)
            }
            // The tag passed here is also the result key handled in onPostViewSetup.
            actionDialogBuilder.show(parentFragmentManager, DELETE_FINISHED_DOWNLOADS_KEY)
        }
        btDeleteAll.setOnDebouncedClickListener {
            val actionDialogBuilder = ActionDialogFragment.Builder(requireContext()).apply {
                setTitle(R.string.tv_warning_title)
                setMessage(R.string.tv_delete_all_downloads_message)
                setPositiveButtonText(R.string.bt_yes)
                setNegativeButtonText(R.string.bt_no)
            }
            actionDialogBuilder.show(parentFragmentManager, DELETE_ALL_DOWNLOADS_KEY)
        }
        btReportProblem.setOnDebouncedClickListener {
            viewModel.reportProblem()
        }
        btLogout.setOnDebouncedClickListener {
            viewModel.logout()
        }
        btManageUserProfiles.setOnDebouncedClickListener {
            viewModel.navigateToManageUserProfiles()
        }

        tvVersion.text = getString(R.string.tv_settings_version_template, "1.5.0")

        rootContainer.applyCombinedInsetsPadding()
        rvUserProfiles.addItemDecoration(ProfileSpacingDecoration())
        // On a car interface the help section is hidden and stays hidden.
        if (requireContext().getResBoolean(R.bool.car_interface)) {
            helpContainer.hide()
        }
    }

    override fun initObservers() {
        // Each stream is drawn by the binder named beside it, and the pairing is exactly as
        // written here.
        observeInLifecycle(viewModel.featureFlagEnabled, ::resolveUserRoleUiState)
        observeInLifecycle(viewModel.isSyncEnabled, ::bindOfflineMode)
        observeInLifecycle(viewModel.isNotificationsEnabled, ::bindStreamOnWifi)
        observeInLifecycle(viewModel.isDarkMode, ::bindDownloadOnWifi)
        observeInLifecycle(viewModel.selectedLanguage, ::bindAppTheme)
        observeInLifecycle(viewModel.pollIntervalMs, ::bindFinishedReleasesSize)
        observeInLifecycle(viewModel.cacheExpiryMs, ::bindAllReleasesSize)
        observeInLifecycle(viewModel.volume, ::bindStorageIndicator)
        observeInLifecycle(viewModel.anyEnabled, ::bindLoadingState)
        observeInLifecycle(viewModel.userProfilesState, ::bindUserProfiles)
        observeInLifecycle(viewModel.profileSwitchState, ::bindMasterUserProfile)
        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
        // When this event fires, the screen shows the downloads-deleted message.
        observeInLifecycle(viewModel.signOutEvent) {
            this.showMessage(R.string.tv_downloads_successfully_deleted)
        }
        // A reset event opens the logout confirmation, and its answer returns through the
        // LOGOUT_DIALOG_KEY listener.
        observeInLifecycle(viewModel.resetEvent) {
            val actionDialogBuilder = ActionDialogFragment.Builder(requireContext()).apply {
                setTitle(R.string.tv_warning_title)
                setMessage(R.string.tv_logout_message)
                setPositiveButtonText(R.string.bt_yes)
                setNegativeButtonText(R.string.bt_no)
            }
            actionDialogBuilder.show(parentFragmentManager, LOGOUT_DIALOG_KEY)
        }
        observeInLifecycle(viewModel.refreshEvent) {
            this.showMessage(R.string.msg_error_generic)
        }
    }

    /**
     * A size of 0 hides the delete button but still shows the formatted stored text. A null size
     * hides the button and clears the text.
     */
    private fun bindAllReleasesSize(size: Long?) = with(binding) {
        btDeleteAll.setVisibleIf(size != null && size > 0L)
        val message = if (size != null) {
            // The file size is formatted with the localized context, so units follow the app's
            // language.
            val storedMessage = Formatter.formatFileSize(requireContext().createLocalizedContext(), size)
            getString(R.string.tv_settings_stored_template, storedMessage)
        } else {
            null
        }
        tvStored.text = message
    }

    private fun bindStorageIndicator(progress: Float?) = with(binding) {
        groupStorageProgress.setVisibleIf(progress != null)
        progress?.let {
            // The fraction is scaled to the bar's max, for example max 100 and 0.374 give 37. When
            // progress is null the group is hidden and the bar keeps its last value.
            pbStorage.progress = (pbStorage.max * it).roundToInt()
        }
    }

    private fun bindLoadingState(loading: Boolean) = with(binding) {
        pbSettings.setVisibleAnimated(loading)
    }

    /**
     * Same rules as bindAllReleasesSize, except the formatted size becomes the delete button's own
     * label.
     */
    private fun bindFinishedReleasesSize(size: Long?) = with(binding) {
        val button = btDeleteFinished
        button.setVisibleIf(size != null && size > 0L)
        val message = if (size != null) {
            val storedMessage = Formatter.formatFileSize(requireContext().createLocalizedContext(), size)
            getString(R.string.bt_settings_delete_finished_template, storedMessage)
        } else {
            null
        }
        button.text = message
    }

    private fun bindAppTheme(appTheme: AppTheme) {
        binding.tvAppThemeValue.setText(
            when (appTheme) {
                AppTheme.AUTO -> R.string.tv_dark_mode_auto
                AppTheme.LIGHT -> R.string.tv_dark_mode_light
                AppTheme.DARK -> R.string.tv_dark_mode_dark
            }
        )
    }

    private fun bindUserProfiles(profiles: ProfilesViewData) {
        val profileList = profiles.profiles
        val isNotEmpty = profileList.isNotEmpty()
        // An empty list is never submitted, so the adapter keeps its old items while the list and
        // manage button are hidden.
        if (isNotEmpty) {
            // The callback runs once the diff is committed, which can happen later than this call.
            profilesAdapter.submitList(profileList) {
                // The list may be committed after the screen closed (e.g. on sign-out): nothing to restore then.
                if (view == null) return@submitList
                postToMainThread(AdapterRefreshAction(this, profiles))
                // With no observers the concat adapter is not attached yet. Attaching it and
                // restoring the saved scroll state therefore happens only once, not on every
                // update.
                if (!profilesConcatAdapter.hasObservers()) {
                    binding.rvUserProfiles.adapter = profilesConcatAdapter
                    binding.rvUserProfiles.layoutManager?.onRestoreInstanceState(profiles.layoutManagerState)
                }
            }
        }
        binding.rvUserProfiles.setVisibleIf(isNotEmpty)
        binding.btManageUserProfiles.setVisibleIf(isNotEmpty)
    }

    private fun bindMasterUserProfile(profile: ProfileViewData) {
        // For example, an msisdn of 4712345678 is shown as +4712345678. The email is used only
        // when there is no msisdn.
        val upstreamAccountId = profile.msisdn?.let { "+$it" } ?: profile.email
        val isEmailDisplay = upstreamAccountId != null
        // When both values are null, the account row keeps whatever visibility it had before.
        if (isEmailDisplay) {
            with(binding) {
                containerAccountId.setVisibleIf(true)
                tvAccountIdValue.text = upstreamAccountId
            }
        }
    }

    /**
     * The switch binders only set the checked state. Any resulting change goes back to the view
     * model through the listeners from initViews.
     */
    private fun bindOfflineMode(enabled: Boolean) = with(binding) {
        switchOfflineMode.isChecked = enabled
    }

    private fun bindStreamOnWifi(enabled: Boolean) = with(binding) {
        switchStreamOnWifi.isChecked = enabled
    }

    private fun bindDownloadOnWifi(enabled: Boolean) = with(binding) {
        switchDownloadOnWifi.isChecked = enabled
    }

    private fun handleErrorEvent(result: ViewError) {
        showViewError(result)
    }

    /**
     * A false value hides the network and storage sections and turns the logout button into a
     * sign-in button.
     */
    private fun resolveUserRoleUiState(isUserLoggedIn: Boolean) = with(binding) {
        networkSettingsContainer.setVisibleIf(isUserLoggedIn)
        storageSettingsContainer.setVisibleIf(isUserLoggedIn)
        btLogout.setText(if (isUserLoggedIn) R.string.bt_settings_logout else R.string.bt_sign_in)
    }

    /**
     * These keys serve as dialog tags and result keys. BUTTON_ACTION_KEY names the bundle entry
     * that holds the pressed button's action.
     */
    companion object {
        private const val LOGOUT_DIALOG_KEY = "logout_dialog"
        private const val DELETE_ALL_DOWNLOADS_KEY = "delete_all_downloads"
        private const val DELETE_FINISHED_DOWNLOADS_KEY = "delete_finished_downloads"
        private const val BUTTON_ACTION_KEY = "button_action"
    }
}
