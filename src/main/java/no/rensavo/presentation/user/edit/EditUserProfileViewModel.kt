package no.rensavo.presentation.user.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import no.rensavo.presentation.user.validator.UsernameValidator
import app.livedata.anyTrueOf
import app.livedata.combineTwo
import app.mapping3.ReleaseMappers
import app.model.Avatar
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import app.profile.edit.fetchAvatarsCoroutine
import app.viewmodel.base.BaseViewModel.Companion.requireArgument
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditUserProfileViewModel(
  val router: HomeNavigator,
  val repository: ProfileInteractor,
  savedState: SavedStateHandle,
  val avatarSource: UsernameValidator
) : BaseViewModel() {

  /**
   * Reading this before it is assigned throws.
   */
  lateinit var avatarsJob: Job

  /**
   * The cast throws if the argument is not a String.
   */
  val userId = savedState.requireArgument("user_id") as String

  val avatarState = MutableLiveData<UsernameValidator.UsernameValidationFailure?>(null)

  /**
   * The avatar id is recorded before the null filter, so a missing profile resets profileAvatarId
   * to null. This only happens while userProfile is being observed.
   */
  val userProfile = repository.profileRepository.getProfileFlow(userId)
      .onEach { profileAvatarId.value = it?.avatar?.id }
      .filterNotNull()
      .map { profileData -> ReleaseMappers.highlightMapper(profileData, null) }
      .distinctUntilChanged()
      .asLiveData(Dispatchers.IO)

  val saveInProgress = MutableLiveData(false)

  val deleteInProgress = MutableLiveData(false)

  val avatarsLoading = MutableLiveData(false)

  /** Whether the screen stands at the root level (opened from the profiles screen of start or sign-in); [close] goes back there. */
  var atRoot = false
  fun close() = if (atRoot) router.exit() else router.navigateBack()

  /** The running save and deletion, kept so that a repeated tap starts no second one. */
  var saveJob: Job? = null
  var deleteJob: Job? = null

  /**
   * Saving, deleting and loading the avatars each count as in progress.
   */
  val anyInProgress = anyTrueOf(saveInProgress, deleteInProgress, avatarsLoading)

  /**
   * Editing is allowed when the current context matches either the updated profile's id or this
   * screen's user. It is switched off while a deletion runs (deleteInProgress).
   */
  val editableProfileStatus = (
      repository.getCurrentContext()
          .combine(repository.profileRepository.getMasterUserIdFlow().filterNotNull()) { current, profileUserId ->
            return@combine current == profileUserId || current == userId
          }
          .asLiveData(Dispatchers.IO)).combineTwo(
      deleteInProgress
  ) { editable, deleting -> editable && !deleting }

  /**
   * Removal requires this user to differ from both the current context and the updated profile. It
   * is hidden while a save runs.
   */
  val removableProfileStatus = (
      repository.getCurrentContext()
          .combine(repository.profileRepository.getMasterUserIdFlow().filterNotNull()) { current, profileUserId ->
            return@combine userId != profileUserId && userId != current
          }
          .asLiveData(Dispatchers.IO)).combineTwo(
      saveInProgress
  ) { removable, saving -> removable && !saving }

  val avatarList = MutableStateFlow<List<Avatar>?>(null)

  val profileAvatarId = MutableStateFlow<String?>(null)
  val selectedAvatarId = MutableStateFlow<String?>(null)

  // Pairs the index of the selected (or else the profile's) avatar with the avatar list
  val avatarsData = selectedAvatarId.combine(profileAvatarId) { selected, profiled ->
    return@combine selected ?: profiled
  }.combine(avatarList.filterNotNull()) { avatarId, avatars ->
    return@combine avatars.find { item -> item.id == avatarId }?.let { avatar ->
      avatars.indexOf(avatar)
    } to avatars
  }.distinctUntilChanged().asLiveData(Dispatchers.IO)

  init {
    viewModelScope.launch(Dispatchers.IO) { fetchAvatarsCoroutine() }
  }
}
