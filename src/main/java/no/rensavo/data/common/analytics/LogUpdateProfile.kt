/*
 * Looks up a profile by id and logs an update event carrying its profile type; no event is sent
 * when the first value is null.
 */
package no.rensavo.data.common.analytics

import kotlinx.coroutines.flow.first

internal class LogUpdateProfile(
    private val beatEventTracker: BeatEventTracker,
    private val profileId: String,
    private val eventTracker: BeatEventTracker
) {
    suspend operator fun invoke() {
        val profile = beatEventTracker.appConfig.observeProfile(profileId).first() ?: return
        val event = Event.UpdateProfile(eventTracker.profileType(profile))
        beatEventTracker.dispatchEvent(event)
    }
}
