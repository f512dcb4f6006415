package app.model

/**
 * Currency of a balance or price.
 */
enum class BalanceUnit {
    XCR,
    UNKNOWN
}
