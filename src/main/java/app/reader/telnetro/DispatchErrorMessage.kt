/*
 * Fixed log text, read lazily, for an error that cannot be dispatched.
 */
package app.reader.telnetro

internal object DispatchErrorMessage : () -> Any {
    override fun invoke(): Any =
        "Can't dispatch an error, because reader item is null"
}
