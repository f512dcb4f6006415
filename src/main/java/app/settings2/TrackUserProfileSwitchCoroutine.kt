/*
 * Suspends while collecting profileSwitchFlow, posting each emitted value into smsEnabled.
 */
package app.settings2

import flow.FlowUtils
import no.rensavo.presentation.settings.SettingsViewModel

suspend fun SettingsViewModel.trackUserProfileSwitch() {
    FlowUtils.collectInto(userProfileSwitchHandler.profileSwitchFlow) { smsEnabled.postValue(it) }
}
