/*
 * Fixed log text for refusing to save a null base change id.
 */
package app.useractions

data object NullChangeIdLogMessage : LogMessage {
    override fun invoke() = "Unable to save base change id: change id is null"
}
