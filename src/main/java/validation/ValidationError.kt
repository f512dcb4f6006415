package validation

import state2.NavContainerState

/** What is wrong with a verification code the user entered. */
sealed interface ValidationError : NavContainerState {

    enum class Input : ValidationError {
        Empty,
    }
}
