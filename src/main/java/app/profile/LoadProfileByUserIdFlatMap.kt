/*
 * Re-emits every value of the repository's profile flow for the id, suspending until that flow
 * completes.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.loadProfileByUserId(
    it: String,
    interactor: ProfileInteractor,
) {
    val observeProfile = interactor.profileRepository.getProfileFlow(it)
    this.emitAll(observeProfile)
}
