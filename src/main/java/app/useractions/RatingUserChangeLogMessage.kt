/*
 * Fixed log text announcing that a rating user change is handled.
 */
package app.useractions

data object RatingUserChangeLogMessage : LogMessage {
    override fun invoke() = "Handling rating user change"
}
