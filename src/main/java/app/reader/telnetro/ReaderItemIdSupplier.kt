/*
 * Supplies the wrapped error's message on demand, and the result may be null.
 */
package app.reader.telnetro

import api.errors.ApiError

internal class ReaderItemIdSupplier(private val source: ApiError) :
    () -> Any? {
    override fun invoke(): Any? {
        return source.message
    }
}
