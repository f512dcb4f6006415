package state2

/** What is wrong with a value the user entered. */
sealed interface ValidationError : NavContainerState {

    enum class PhoneNumber : ValidationError {
        Empty,
        InvalidLength,
    }
}
