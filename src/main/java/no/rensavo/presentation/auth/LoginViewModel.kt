/*
 * Login screen state: passes navigation, auth, release, profile, user and feature dependencies up
 * to BaseLoginViewModel, and adds an email validator, a validation-outcome helper and two LiveData
 * holders for the latest check results.
 */
package no.rensavo.presentation.auth

import app.preferences.ProfileRepository
import androidx.lifecycle.MutableLiveData
import app.auth3.AuthInteractor
import app.download3.ReleaseFetcher
import app.features.FeatureFlags
import login.BaseLoginViewModel
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.validation.EmailValidator
import app.validation.ValidationOutcomes
import no.rensavo.presentation.auth.validator.PasswordValidator.PasswordValidationFailure

class LoginViewModel(
    val router2: HomeNavigator,
    authInteractor: AuthInteractor,
    releaseFetcher: ReleaseFetcher,
    profileRepository: ProfileRepository,
    userInteractor: UserInteractor,
    profileInteractor: ProfileInteractor,
    featureRouter: FeatureFlags,
    val loginFlow: EmailValidator,
    val authFlow: ValidationOutcomes,
) : BaseLoginViewModel(
    router2,
    authInteractor,
    releaseFetcher,
    profileRepository,
    userInteractor,
    profileInteractor,
    featureRouter
) {
    /**
     * Holds the latest email validation result; it starts as null, so observers see null until a
     * result is set.
     */
    val loginResult = MutableLiveData<EmailValidator.ValidationResult?>(null)
    /**
     * Holds a password validation failure in the same way, null until one is set.
     */
    val webAuthResult = MutableLiveData<PasswordValidationFailure?>(null)
}
