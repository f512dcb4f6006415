/*
 * Exposes a HomeNavigator to the onboarding screen and adds no state or logic of its own.
 */
package no.rensavo.presentation.onboarding

import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel

class OnboardingViewModel(
    val router: HomeNavigator
) : BaseViewModel()
