/*
 * Screen for creating a user profile, linking the username field, kids switch, add button and
 * avatar list to AddUserProfileViewModel. initViews builds the avatar adapter and view listeners,
 * and initObservers sends the view model's streams for errors, progress, avatars and username
 * validation back onto the views. Submitting trims the username and publishes an Empty validation
 * failure when it is blank. Otherwise it launches createUserProfile on the view model's scope, one
 * request at a time. Each avatar list is submitted with a ScrollToAvatarAction that selects the
 * position carried with that list.
 */
package app.presentation.userprofile

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.SupervisorJob
import app.autocleared.autoCleared
import ui.layout.insets.SystemBarsPaddingApplier
import ui.layout.insets.applyInsetsListener
import app.lifecycle.observeInLifecycle
import app.listing.RecyclerViewHelper.scrollToPositionSmoothly
import app.model.Avatar
import app.presentation.fragment.hideKeyboard
import app.ui.binding.FragmentAddProfileBinding
import app.viewbinding.fragmentViewBinding
import kotlinx.coroutines.launch
import no.rensavo.presentation.common.view.setOnEditorAction
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.user.add.AddUserProfileViewModel
import no.rensavo.presentation.user.validator.UsernameValidator
import profiles.AvatarAdapter
import ro.echo.R
import app.presentation.fragment.BaseFragment
import errors.ViewError
import kotlinx.coroutines.Dispatchers
import state2.Result
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.textOf

class AddProfileFragment : AddProfileFragmentBase() {

    val binding: FragmentAddProfileBinding by fragmentViewBinding(FragmentAddProfileBinding::bind)
    internal val viewModel: AddUserProfileViewModel by viewModels()

    /**
     * Assigned in initViews, which has to happen before bindAvatarsData submits a list to it.
     */
    private var avatarAdapter: AvatarAdapter by autoCleared()

    override fun onPause() {
        // Hides the keyboard before the base pause handling, so leaving the screen does not keep
        // it open.
        hideKeyboard()
        super.onPause()
    }

    override fun initViews() {
        avatarAdapter = AvatarAdapter(
            onAvatarSelected = ::onAvatarSelected,
            avatarHandler = imageLoader
        )

        binding.apply {
            root.applyInsetsListener(SystemBarsPaddingApplier)
            // Records whether this fragment is hosted directly, with no parent fragment.
            viewModel.atRoot = parentFragment == null
            toolbarAddProfile.setNavigationOnClickListener { viewModel.close() }
            etUsername.setOnEditorAction { submitProfile() }
            // Typing while an error is shown clears the validation state, and the observer then
            // removes the error from tilUsername. The null check avoids rewriting the state on
            // every keystroke when no error is shown.
            etUsername.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (tilUsername.error != null) viewModel.usernameValidationState.value = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            btAddProfile.setOnDebouncedClick { submitProfile() }
            rvAvatars.adapter = avatarAdapter
            // Maps a selected position to the id of the avatar at that index in the adapter's
            // current list and writes it to searchQuery. For example, position 2 in a three-item
            // list publishes the third avatar's id.
            rvAvatars.itemSelectedListener = { position ->
                val adapter = avatarAdapter
                // A position outside the current list yields no avatar instead of failing
                adapter.currentList.getOrNull(position)?.id?.let { avatarId ->
                    viewModel.searchQuery.value = avatarId
                }
            }
        }
    }

    /**
     * The validation stream is also written by submitProfile and the text watcher, so every path
     * ends in bindUsernameValidationError.
     */
    override fun initObservers() {
        observeInLifecycle(viewModel.resultLiveData) { state -> handleErrorEvent(state) }
        observeInLifecycle(viewModel.saveEvent) { showMessage(messageResId = R.string.msg_error_profile_max_user_count) }
        observeInLifecycle(viewModel.anyInProgress) { loading -> bindLoadingState(loading) }
        observeInLifecycle(viewModel.avatarsData) { avatars -> bindAvatarsData(avatars) }
        observeInLifecycle(viewModel.usernameValidationState) { validation -> bindUsernameValidationError(validation) }
    }

    /**
     * Called by the adapter with the chosen item's position.
     */
    private fun onAvatarSelected(position: Int) {
        scrollToPositionSmoothly(position, binding.rvAvatars)
    }

    private fun submitProfile() {
        binding.apply {
            hideKeyboard()
            val username = etUsername.textOf().trim()
            val isKids = swKidsAccount.isChecked
            // A name that is blank after trimming, such as three spaces, becomes an Empty failure.
            // Any other text passes, since no further rule is checked here.
            val validation = if (username.isBlank()) {
                Result.Failure(UsernameValidator.UsernameValidationFailure.Empty)
            } else {
                Result.Success
            }
            // Null clears any earlier error. The else branch maps every other Result subtype to
            // null as well.
            viewModel.usernameValidationState.value = when (validation) {
                is Result.Failure -> validation.error
                is Result.Success -> null
                else -> null
            }
            if (validation is Result.Success) {
                // Only one save request runs at a time
                val job = viewModel.job
                // A save starts only when there is no earlier job or the earlier one has finished,
                // so repeated taps during a save are dropped.
                if (job == null || !job.isActive) {
                    // Runs on the IO dispatcher with a SupervisorJob added to the context. The job
                    // is stored so the check above can see it.
                    viewModel.job = viewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
                        viewModel.createUserProfile(username.toString(), isKids)
                    }
                }
            }
        }
    }

    private fun bindLoadingState(loading: Boolean) {
        binding.pbLoading.setVisibleAnimated(loading)
    }

    private fun bindAvatarsData(avatars: Pair<Int?, List<Avatar>>) {
        binding.apply {
            // The scroll container is shown as soon as any avatar data arrives, while the list
            // itself stays hidden when it is empty.
            nestedScrollAddProfile.setVisibleIf(true)
            rvAvatars.setVisibleIf(avatars.second.isNotEmpty())
            avatarAdapter.submitList(avatars.second, ScrollToAvatarAction(this@AddProfileFragment, avatars.first))
        }
    }

    private fun bindUsernameValidationError(validationState: UsernameValidator.UsernameValidationFailure?) {
        // Only the Empty failure maps to a message; any other value clears the error.
        binding.tilUsername.error = when (validationState) {
            UsernameValidator.UsernameValidationFailure.Empty -> getString(R.string.msg_error_profile_username_empty)
            else -> null
        }
    }

    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }

    companion object {

    }
}
