package app.model

/**
 * Postponed user action kept until it can be sent; stored by name.
 */
enum class Action {
    FINISH_RELEASE
}
