package no.rensavo.presentation.user.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import no.rensavo.presentation.user.validator.UsernameValidator
import app.presentation.userprofile.fetchAvatars
import liveevent.LiveEvent
import flow.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.livedata.anyTrueOf
import app.model.Avatar
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import app.viewmodel.base.BaseViewModel

class AddUserProfileViewModel(
    val router: HomeNavigator,
    val userRepository: ProfileInteractor,
    val userService: UsernameValidator
) : BaseViewModel() {

    var job: Job? = null

    /** The router, as the screen's back action names it. */
    val navigator: HomeNavigator get() = router

    /** Whether the screen stands at the root level (opened from the profiles screen of start or sign-in); [close] goes back there. */
    var atRoot = false
    fun close() = if (atRoot) router.exit() else router.navigateBack()

    val usernameValidationState = MutableLiveData<UsernameValidator.UsernameValidationFailure?>(null)
    val saveEvent = LiveEvent<Unit>()
    val isBusy = MutableLiveData(false)
    val avatarsLoading = MutableLiveData(false)
    val anyInProgress: LiveData<Boolean> = anyTrueOf(isBusy, avatarsLoading)

    val avatars = MutableStateFlow<List<Avatar>?>(null)
    /**
     * Starts as null, so avatarsData emits as soon as the first non-null avatar list arrives,
     * while null avatar lists are held back.
     */
    val searchQuery = MutableStateFlow<String?>(null)

    // Pairs the position of the avatar whose id matches searchQuery (null if none does) with the list itself
    val avatarsData: LiveData<Pair<Int?, List<Avatar>>> = (
            combine(searchQuery, avatars.filterNotNull()) { query, list ->
                val match = list.firstOrNull { it.id == query }
                // Ids [a, b, c] with query "b" give Pair(1, list), and a query matching no id
                // gives Pair(null, list).
                Pair(match?.let { list.indexOf(it) }, list)
            }
        )
        .asLiveData(context = Dispatchers.IO)

    /**
     * Avatar loading starts once per instance, on IO, with this view model passed to the loader.
     */
    init {
        viewModelScope.launch(context = Dispatchers.IO) { fetchAvatars() }
    }
}
