package no.rensavo.presentation.auth.validator

import state2.NavContainerState

/** The password check of the sign-in screen: a password must be typed. */
object PasswordValidator {

    /** What is wrong with the typed password. */
    enum class PasswordValidationFailure : NavContainerState {
        Empty,
    }
}
