/*
 * Dispatches DeleteProfile for the profile's first emitted value; a null first value sends
 * nothing.
 */
package no.rensavo.data.common.analytics

import kotlinx.coroutines.flow.first

internal suspend fun BeatEventTracker.logDeleteProfileCoroutine(profileId: String) {
  val profile = appConfig.observeProfile(profileId).first()
  if (profile != null) {
    dispatchEvent(Event.DeleteProfile(profileType(profile)))
  }
}
