package no.rensavo.data.common.analytics

import kotlinx.coroutines.flow.first

internal class LogUpdateProfile(
    private val beatEventTracker: BeatEventTracker,
    private val profileId: String,
    private val eventTracker: BeatEventTracker
) {
    suspend operator fun invoke() {
        // Only the first profile emission is used, and the event is skipped when it is null.
        val profile = beatEventTracker.appConfig.profileFlow(profileId).first() ?: return
        val event = Event.UpdateProfile(owner = eventTracker.resolveOwner(profile))
        beatEventTracker.dispatchEvent(event)
    }
}
