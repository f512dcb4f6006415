/*
 * Runs the screen where the user edits their profile: a username field, an avatar carousel, a save
 * button and a delete button that asks for confirmation first. initViews wires the input
 * listeners, and initObservers routes each view model stream to a bind method that updates the
 * views. The fragment and the view model share state through atRoot, avatarState (which holds the
 * username validation failure), selectedAvatarId and saveJob. saveProfile checks the username
 * locally before it starts a save. Delete confirmation arrives as a fragment result keyed by
 * DELETE_USER_ACTION_TAG, which is the same tag the dialog is shown with.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.autocleared.autoCleared
import app.lifecycle.observeInLifecycle
import app.listing.RecyclerViewHelper
import app.model.Avatar
import app.presentation.fragment.BaseFragment
import app.presentation.fragment.hideKeyboard
import app.settings2.DispatchingClickListener
import app.viewbinding.fragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.actiondialog.ActionDialogFragment
import errors.ViewError
import no.rensavo.presentation.common.view.recyclerview.RecyclerViewTouchInterceptor
import no.rensavo.presentation.common.view.setOnEditorAction
import no.rensavo.presentation.common.view.setVisibleAnimated
import profiles.AvatarAdapter
import profiles.ProfileViewData
import no.rensavo.presentation.user.edit.EditUserProfileViewModel
import no.rensavo.presentation.user.validator.UsernameValidator
import ro.echo.R
import state2.Result
import ui.layout.insets.SystemBarsPaddingApplier
import ui.layout.insets.applyInsetsListener
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.textOf

class EditProfileFragment : EditProfileFragmentBase() {

    /**
     * Scoped to this fragment through viewModels(), so the selection, validation state and running
     * save job outlive view recreation and configuration changes.
     */
    internal val viewModel: EditUserProfileViewModel by viewModels()

    internal val binding by fragmentViewBinding(FragmentEditUserProfileBinding::bind)

    private var avatarAdapter: AvatarAdapter by autoCleared()

    private var touchInterceptor: RecyclerViewTouchInterceptor by autoCleared()

    /**
     * The keyboard is hidden here so it does not stay open while the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onPostViewSetup() {
        // Receives the choice made in the ActionDialogFragment shown by btDeleteProfile. The
        // non-nullable cast throws if the bundle has no ButtonAction under "button_action".
        setFragmentResultListener(DELETE_USER_ACTION_TAG) { _, result ->
            val action = result.get("button_action") as ActionDialogFragment.ButtonAction

            action.applyPositiveArgs(DeleteProfileAction(fragment = this))
        }
    }

    override fun initViews() {
        // The same loader serves the carousel adapter and the header avatar in bindUserProfile.
        val imageLoader = this.imageLoader
        avatarAdapter = AvatarAdapter(
            onAvatarSelected = ::onAvatarSelected,
            avatarHandler = imageLoader,
        )
        // bindEditableStatus adds or removes this interceptor to block or allow touches on the
        // carousel.
        touchInterceptor = RecyclerViewTouchInterceptor()

        binding.apply {
            root.applyInsetsListener(SystemBarsPaddingApplier)
            // Tells the view model whether this fragment is hosted directly rather than nested
            // inside another fragment.
            viewModel.atRoot = parentFragment == null
            toolbar.setNavigationOnClickListener(DispatchingClickListener(this@EditProfileFragment, 1))

            btDeleteProfile.setOnDebouncedClick {
                ActionDialogFragment.Builder(requireContext()).apply {
                    setTitle(R.string.tv_warning_title)
                    setMessage(R.string.tv_delete_profile_confirmation_body)
                    setPositiveButtonText(R.string.bt_delete_profile)
                    setNegativeButtonText(R.string.bt_cancel)
                    // The dialog is shown under the tag that onPostViewSetup listens on, so the
                    // two must match.
                    show(parentFragmentManager, DELETE_USER_ACTION_TAG)
                }
            }

            btEditProfile.setOnDebouncedClick {
                saveProfile()
            }

            // The keyboard action and the save button both go through saveProfile, so both get the
            // same validation and the same single-save guard.
            etUsername.setOnEditorAction {
                saveProfile()
            }

            etUsername.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Once an error is showing, any edit clears it: setting avatarState to null
                    // makes bindUsernameValidationError set tilUsername.error to null. The check
                    // avoids writing null again on every keystroke.
                    if (tilUsername.error != null) {
                        viewModel.avatarState.value = null
                    }
                }
            })

            rvAvatars.adapter = avatarAdapter

            // Maps the carousel's selected position to an avatar id. getOrNull ignores
            // out-of-range positions, so position 5 in a list of 3 avatars leaves the selection
            // unchanged.
            rvAvatars.itemSelectedListener = { position ->
                val model = viewModel
                val adapter = avatarAdapter
                val avatarId = adapter.currentList.getOrNull(position)?.id
                if (avatarId != null) {
                    model.selectedAvatarId.value = avatarId
                }
            }
        }
    }

    private fun saveProfile() {
        hideKeyboard()
        val model = viewModel
        // Trimming means "  bob " is saved as "bob", and input of only spaces becomes blank.
        val username = binding.etUsername.textOf().trim().toString()

        // A blank name is the only thing checked locally. For example, "   " trims to "", which
        // gives Failure(Empty).
        val validation = if (username.isBlank()) {
            Result.Failure(UsernameValidator.UsernameValidationFailure.Empty)
        } else {
            Result.Success
        }
        // Publishes the outcome for the observer: a failure shows its error, and success clears
        // any earlier one.
        model.avatarState.value = when (validation) {
            is Result.Failure -> validation.error
            is Result.Success -> null
            else -> null
        }

        if (validation is Result.Success) {
            // Skip if a save is already running
            val job = model.saveJob
            // A second tap while a save is still active does nothing. A job that has finished or
            // been cancelled allows a new save.
            if (job == null || !job.isActive) {
                // The save runs on the IO dispatcher, and its job is kept in saveJob so the guard
                // above can check it.
                model.saveJob = model.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
                    model.updateUserProfileCoroutine(username)
                }
            }
        }
    }

    override fun initObservers() {
        // avatarState, despite its name, carries the username validation failure that saveProfile
        // and the TextWatcher write.
        observeInLifecycle(viewModel.userProfile, ::bindUserProfile)

        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)

        observeInLifecycle(viewModel.anyInProgress, ::bindLoadingState)

        observeInLifecycle(viewModel.editableProfileStatus, ::bindEditableStatus)

        observeInLifecycle(viewModel.removableProfileStatus, ::bindRemovableStatus)

        observeInLifecycle(viewModel.avatarState, ::bindUsernameValidationError)

        observeInLifecycle(viewModel.avatarsData, ::bindAvatarsData)
    }

    private fun onAvatarSelected(position: Int) {
        binding.rvAvatars.apply {
            // Called by the adapter when an avatar is tapped, so the tapped item scrolls smoothly
            // into place.
            RecyclerViewHelper.scrollToPositionSmoothly(
                position,
                rv = this,
            )
        }
    }

    private fun bindUserProfile(profile: ProfileViewData) {
        val imageLoader = this.imageLoader

        binding.profileAvatar.bindAvatar(
            imageLoader = imageLoader,
            avatarSizes = profile.avatar?.image,
            color = profile.background,
            username = profile.username,
        )

        // Each profile emission replaces the typed text, and this also fires the TextWatcher,
        // which clears any error that is showing.
        binding.etUsername.setText(profile.username)
    }

    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }

    private fun bindLoadingState(state: Boolean) {
        binding.pbLoading.setVisibleAnimated(state)
    }

    private fun bindEditableStatus(isEditable: Boolean) {
        binding.apply {
            // A profile that cannot be edited blocks carousel touches, shows the notice, and
            // disables saving and the username field. An editable profile reverses all four.
            if (isEditable) {
                rvAvatars.removeOnItemTouchListener(touchInterceptor)
            } else {
                rvAvatars.addOnItemTouchListener(touchInterceptor)
            }
            tvProfileNotActiveNotice.setVisibleIf(!isEditable)
            btEditProfile.isEnabled = isEditable
            tilUsername.isEnabled = isEditable
        }
    }

    private fun bindRemovableStatus(isRemovable: Boolean) {
        binding.btDeleteProfile.setVisibleIf(isRemovable)
    }

    private fun bindUsernameValidationError(state: UsernameValidator.UsernameValidationFailure?) {
        val message = when (state) {
            // Only the Empty failure has a message; any other failure, or null, clears the field's
            // error.
            UsernameValidator.UsernameValidationFailure.Empty -> getString(R.string.msg_error_profile_username_empty)
            else -> null
        }
        binding.tilUsername.error = message
    }

    private fun bindAvatarsData(data: Pair<Int?, List<Avatar>>) {
        // The first value is the carousel position to restore and may be null; the second is the
        // list of avatars to show.
        val (currentPosition, avatars) = data

        val isEmpty = avatars.isEmpty()

        binding.nestedScrollAddProfile.setVisibleIf(true)
        // With no avatars, the static profile avatar takes the carousel's place.
        binding.rvAvatars.setVisibleIf(!isEmpty)
        binding.profileAvatar.setVisibleIf(isEmpty)

        // The carousel centres and selects the avatar once the new list is applied; a
        // null id falls back to position 0.
        avatarAdapter.submitList(avatars) {
            postToMainThread(CarouselScrollAction(this, currentPosition))
        }
    }

    companion object {
        /**
         * Used both as the dialog tag and as the result request key, so the delete confirmation
         * reaches onPostViewSetup.
         */
        private const val DELETE_USER_ACTION_TAG = "delete_profile_user_dialog"
    }
}
