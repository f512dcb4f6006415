package no.rensavo.presentation.user.validator

/**
 * The profile name rules of the add and edit profile screens, which check the trimmed name
 * themselves and report a refusal with one of these reasons.
 */
class UsernameValidator {

    /** The one rule: a profile name must not be blank. */
    enum class UsernameValidationFailure {
        Empty,
    }
}
