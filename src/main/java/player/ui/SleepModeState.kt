package player.ui

/**
 * What a tap on the sleep timer asks for: ENABLE opens the timer picker, DISABLE asks whether to
 * cancel the running timer.
 */
enum class SleepModeState {
    ENABLE,
    DISABLE,
}

/** SleepModeToggleHandler's name for the same request. */
typealias SleepModeToggleEvent = SleepModeState
