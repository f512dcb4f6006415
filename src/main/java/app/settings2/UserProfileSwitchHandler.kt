package app.settings2

import app.model.AuthResult
import app.profile.ProfileInteractor
import result.Result
import flow.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/**
 * At most one switch runs at a time, and callers asking during a switch share its job.
 */
class UserProfileSwitchHandler(
    private val profileDataSource: ProfileInteractor
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    private val isSwitching = MutableStateFlow(false)

    /** True while a switch runs. */
    val profileSwitchFlow: StateFlow<Boolean> get() = isSwitching
    private var switchJob: Deferred<Result<AuthResult>?>? = null

    /**
     * Attempts to switch the current user to the one specified by the user ID.
     *
     * The switch takes place in a coroutine. While a switch is still running, its job is
     * returned instead of starting a new one.
     *
     * No-op if the selected user profile is already active.
     *
     * @param targetUserId User ID associated with the user profile to switch to.
     */
    fun switchUserProfileAsync(targetUserId: String): Deferred<Result<AuthResult>?>? {
        // An absent, finished or cancelled job lets a new switch start. An active one is returned
        // as is, so a different target ID during a switch is ignored.
        if (switchJob?.isActive != true) {
            switchJob = async {
                isSwitching.value = true
                val currentUserId = FlowUtils.firstValue(profileDataSource.getCurrentContext())

                // A null result means the target was already current and no switch was made.
                val authResult = if (currentUserId == targetUserId) {
                    null
                } else {
                    profileDataSource.switchUserProfile(targetUserId)
                }

                isSwitching.value = false

                authResult
            }
        }
        return switchJob
    }
}
