/*
 * Supplies the fixed log message for handling one bookmark user change.
 */
package app.useractions

internal object HandleBookmarkChangeLog : Function0<String> {
    override fun invoke(): String = "Handling bookmark user change"
}
