package app.home

import app.settings2.UserProfileSwitchHandler
import kotlinx.coroutines.flow.Flow
import no.rensavo.presentation.home.HomeViewModel

/** Where the home screen reads the signed-in user's postponed actions from. */
internal val HomeViewModel.renraTroDataSource
    get() = homeSettings.postponedActions

/** Postponed actions wait while a switch of user profile runs, so none lands on the wrong user. */
internal val HomeViewModel.postponeState: UserProfileSwitchHandler
    get() = userProfileSwitchHandler

/** True while a switch of user profile runs. */
internal val UserProfileSwitchHandler.isPostponed: Flow<Boolean>
    get() = profileSwitchFlow
